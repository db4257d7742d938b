// Stand-in for Minecraft's LivingEntity: health, equipment and the tick.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private BlockPos lastPos;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = getMaxHealth();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    /**
     * Gives the attribute's default and ignores the equipment and enchantment modifiers that the
     * game's attribute map would add.
     */
    public double getAttributeValue(Holder<Attribute> attribute) {
        return attribute.value().defaultValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public void heal(float amount) {
        setHealth(getHealth() + amount);
    }

    public void hurt(float amount) {
        setHealth(getHealth() - amount);
    }

    @Override
    public boolean isAlive() {
        return getHealth() > 0.0F;
    }

    /** How visible this entity is to lookingEntity: fully, in plain sight. */
    public double getVisibilityPercent(Entity lookingEntity) {
        return 1.0;
    }

    /**
     * Moves by the velocity; on the ground keeps friction × 0.91 of the horizontal velocity and steps on
     * the block; on the server runs the location effects when the block position changes.
     */
    public void tick() {
        tickCount++;
        Vec3 motion = getDeltaMovement();
        setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
        if (onGround()) {
            BlockPos onPos = getOnPos();
            BlockState state = level().getBlockState(onPos);
            double kept = state.getBlock().getFriction() * 0.91F;
            setDeltaMovement(motion.x * kept, motion.y, motion.z * kept);
            state.getBlock().stepOn(level(), onPos, state, this);
        }
        if (level() instanceof ServerLevel serverLevel && !blockPosition().equals(lastPos)) {
            lastPos = blockPosition();
            EnchantmentHelper.runLocationChangedEffects(serverLevel, this);
        }
    }
}
