/*
 * Tests what a level 1 Frost Walker saddle is expected to do. A nautilus's ridden jump turns into
 * a dash along the rider's look, and the nautilus slides on stone and ice, shows particles only
 * client-side and never dries out. A horse or player wearing the saddle takes no magma damage.
 * frostNautilus lays a floor of the given block under a new saddled nautilus, and jump returns the
 * velocity that the riders-jump path leaves.
 */
package com.telravio;

import static com.telravio.World.saddled;
import static com.telravio.World.standingOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.animal.nautilus.AbstractNautilus;
import net.minecraft.world.entity.animal.nautilus.Nautilus;
import net.minecraft.world.entity.animal.nautilus.ZombieNautilus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class FrostWalkerTest {
    private final ServerLevel level = new ServerLevel();

    private static Nautilus frostNautilus(Level level, Block ground) {
        return saddled(standingOn(new Nautilus(EntityType.NAUTILUS, level), ground), Enchantments.FROST_WALKER, 1);
    }

    /** The rider looks along +x; the vanilla jump is 0.5 × amount upwards. */
    private static Vec3 jump(Nautilus nautilus) {
        Player rider = new Player(nautilus.level());
        // Minecraft's look vector is (-sin yaw, 0, cos yaw) at zero pitch, so -90 degrees gives
        // (1, 0, 0).
        rider.setYRot(-90.0F);
        nautilus.executeRidersJump(1.0F, rider);
        return nautilus.getDeltaMovement();
    }

    @Test
    void landDashFollowsTheRidersLookAndIsStrongerOnIce() {
        Vec3 onIce = jump(frostNautilus(level, Blocks.ICE));
        // The expected x is a block factor times 0.7: 0.35 × 0.7 = 0.245 on ice against 0.10 × 0.7
        // = 0.07 on stone below.
        assertEquals(0.35 * 0.7, onIce.x, 1e-6);
        assertEquals(0.5, onIce.y, 1e-6);
        assertEquals(0.0, onIce.z, 1e-6);
        assertEquals(0.10 * 0.7, jump(frostNautilus(new ServerLevel(), Blocks.STONE)).x, 1e-6);
    }

    @Test
    void slideKeepsTargetFrictionAndCapsSpeedKeepingDirection() {
        Nautilus onStone = frostNautilus(level, Blocks.STONE);
        onStone.setDeltaMovement(0.2, 0.0, 0.0);
        onStone.tick();
        // One tick on stone keeps 95 percent of the speed, so 0.2 becomes 0.19.
        assertEquals(0.2 * 0.95, onStone.getDeltaMovement().x, 1e-6);

        Nautilus onIce = frostNautilus(new ServerLevel(), Blocks.ICE);
        onIce.setDeltaMovement(0.6, 0.0, 0.8);
        onIce.tick();
        // (0.6, 0, 0.8) has horizontal length 1.0, above the 0.65 cap, so both parts are scaled by
        // 0.65 to 0.39 and 0.52 and the direction stays the same.
        assertEquals(0.65 * 0.6, onIce.getDeltaMovement().x, 1e-6);
        assertEquals(0.65 * 0.8, onIce.getDeltaMovement().z, 1e-6);
    }

    @Test
    void particlesOnlyOnTheClient() {
        Nautilus onClient = frostNautilus(new Level(true), Blocks.ICE);
        onClient.setDeltaMovement(0.6, 0.0, 0.0);
        onClient.tick();
        // Level(true) is the client world here: one tick at 0.6 on ice should leave five
        // snowflakes and one bubble pop, while the server level below gets none.
        assertEquals(5, onClient.level().particles.stream().filter(p -> p.type() == ParticleTypes.SNOWFLAKE).count());
        assertEquals(1, onClient.level().particles.stream().filter(p -> p.type() == ParticleTypes.BUBBLE_POP).count());

        Nautilus onServer = frostNautilus(level, Blocks.ICE);
        onServer.setDeltaMovement(0.6, 0.0, 0.0);
        onServer.tick();
        assertTrue(level.particles.isEmpty());
    }

    @Test
    void inWaterOrInTheAirThereIsNoSlideAndInWaterNoDash() {
        Nautilus inWater = frostNautilus(level, Blocks.STONE);
        level.setBlockAndUpdate(inWater.blockPosition(), Blocks.WATER.defaultBlockState());
        // With water in the nautilus's own block there is no dash.
        assertEquals(0.0, jump(inWater).x, 1e-6);
        inWater.setDeltaMovement(0.2, 0.0, 0.0);
        inWater.tick();
        // The expected factor is 0.6F × 0.91F, about 0.546 as a float, not a slide factor.
        assertEquals(0.2 * (0.6F * 0.91F), inWater.getDeltaMovement().x, 1e-6);

        Nautilus inAir = frostNautilus(level, Blocks.AIR);
        inAir.setDeltaMovement(0.2, 0.0, 0.0);
        inAir.tick();
        assertEquals(0.2, inAir.getDeltaMovement().x, 1e-6);
    }

    private static AbstractNautilus dryOut(AbstractNautilus nautilus) {
        for (int i = 0; i < 400; i++) {
            nautilus.tick();
        }
        return nautilus;
    }

    @Test
    void frostWalkerNautilusNeverDriesOutButOtherNautiliDo() {
        AbstractNautilus saddled = dryOut(frostNautilus(level, Blocks.STONE));
        // 300 is the full vanilla air supply, still kept after 400 ticks on dry stone.
        assertEquals(300, saddled.getAirSupply());
        assertEquals(20.0F, saddled.getHealth());

        // An unsaddled nautilus and a Frost Walker zombie nautilus both lose health, so the zombie
        // nautilus gets no protection from the saddle.
        assertTrue(dryOut(standingOn(new Nautilus(EntityType.NAUTILUS, level), Blocks.STONE)).getHealth() < 20.0F);
        ZombieNautilus zombie = saddled(new ZombieNautilus(EntityType.ZOMBIE_NAUTILUS, level), Enchantments.FROST_WALKER, 1);
        assertTrue(dryOut(standingOn(zombie, Blocks.STONE)).getHealth() < 20.0F);
    }

    @Test
    void frostWalkerSaddleStopsMagmaDamage() {
        for (LivingEntity entity : List.of(new Horse(EntityType.HORSE, level), new Player(level))) {
            // The first tick on magma lowers health to 19; after the saddle is fitted, the next
            // tick costs nothing.
            standingOn(entity, Blocks.MAGMA_BLOCK).tick();
            assertEquals(19.0F, entity.getHealth());
            saddled(entity, Enchantments.FROST_WALKER, 1).tick();
            assertEquals(19.0F, entity.getHealth());
        }
    }
}
