// Stand-in for Minecraft's AbstractNautilus: a water mount that dries out on land.
package net.minecraft.world.entity.animal.nautilus;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractNautilus extends TamableAnimal {
    protected AbstractNautilus(EntityType<? extends AbstractNautilus> type, Level level) {
        super(type, level);
    }

    /** Half speed on land. */
    public float getRiddenSpeed(Player controller) {
        return (float) getAttributeValue(Attributes.MOVEMENT_SPEED) * (isInWater() ? 1.0F : 0.5F);
    }

    public void executeRidersJump(float amount, Player controller) {
        addDeltaMovement(new Vec3(0.0, amount * 0.5, 0.0));
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            handleAirSupply(serverLevel, getAirSupply());
        }
    }

    /** Out of water it loses 1 air a tick; once its air runs out it takes 2 damage every 20 ticks. */
    protected void handleAirSupply(ServerLevel level, int preTickAirSupply) {
        if (isInWater()) {
            setAirSupply(300);
        } else {
            setAirSupply(preTickAirSupply - 1);
            if (getAirSupply() == -20) {
                setAirSupply(0);
                hurt(2.0F);
            }
        }
    }
}
