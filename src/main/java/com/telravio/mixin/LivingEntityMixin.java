package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies to every living entity, so anything holding an item in its saddle slot is affected.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {

    public LivingEntityMixin(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Shadows bind to LivingEntity's own methods so this mixin can call them.
     */
    @Shadow public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    @Shadow public abstract float getHealth();
    @Shadow public abstract float getMaxHealth();
    @Shadow public abstract void heal(float amount);

    @Inject(method = "tick", at = @At("TAIL"))
    private void telravio$soulSpeedRegeneration(CallbackInfo ci) {
        // Healing runs on the server only; dead entities are skipped.
        if (!this.level().isClientSide() && this.isAlive()) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            if (!saddle.isEmpty() && this.getHealth() < this.getMaxHealth()) {
                Registry<Enchantment> registry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                Optional<Holder.Reference<Enchantment>> soulSpeed = registry.get(Enchantments.SOUL_SPEED);

                if (soulSpeed.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(soulSpeed.get(), saddle);
                    if (level > 0) {
                        // Calculate tick period: Level 1 = 8 sec (160 ticks), Level 2 = 6 sec (120 ticks), Level 3 = 4 sec (80 ticks)
                        // We use max(20, ...) to ensure it's at most once per second.
                        int interval = Math.max(20, 200 - (level * 40));

                        // Level 4 heals every 40 ticks. Levels 5 and up clamp to 20 ticks, which
                        // also keeps the modulo from dividing by zero.
                        if (this.tickCount % interval == 0) {
                            this.heal(1.0F);

                            // Send soul particles above the hitbox
                            if (this.level() instanceof ServerLevel serverLevel) {
                                // Calculate soul particle Y-offset:
                                // Half a block above the top of the mob. If in water, particles get a little upward speed (0.15).
                                double particleY = this.getY() + (this.getBbHeight() + 0.5);
                                double dy = this.isInWater() ? 0.15 : 0.0;

                                serverLevel.sendParticles(
                                        ParticleTypes.SOUL, // Guaranteed soul particle style.
                                        this.getX(),        // Spawns at the center horizontal axis.
                                        particleY,          // Above the head.
                                        this.getZ(),        // Spawns at the center horizontal axis.
                                        3,                  // Number of particles.
                                        0.2, 0.2, 0.2,     // Spreads particles across a 0.2 block spread radius to look like an ambient cloud.
                                        dy                  // Adds a little upwards momentum if underwater.
                                );
                            }
                        }
                    }
                }
            }
        }
    }

    @Inject(method = "getVisibilityPercent", at = @At("RETURN"), cancellable = true)
    private void telravio$swiftSneakStealth(Entity lookingEntity, CallbackInfoReturnable<Double> cir) {
        double baseVisibility = cir.getReturnValue();
        ItemStack saddle = ItemStack.EMPTY;

        // The entity's own saddle wins. Otherwise a rider takes its living vehicle's saddle, so
        // riders are hidden too.
        ItemStack ownSaddle = this.getItemBySlot(EquipmentSlot.SADDLE);
        if (ownSaddle != null && !ownSaddle.isEmpty()) {
            saddle = ownSaddle;
        } else if (this.getVehicle() instanceof LivingEntity vehicle) {
            ItemStack vehicleSaddle = vehicle.getItemBySlot(EquipmentSlot.SADDLE);
            if (vehicleSaddle != null && !vehicleSaddle.isEmpty()) {
                saddle = vehicleSaddle;
            }
        }

        if (!saddle.isEmpty()) {
            Registry<Enchantment> registry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            Optional<Holder.Reference<Enchantment>> swiftSneak = registry.get(Enchantments.SWIFT_SNEAK);

            if (swiftSneak.isPresent()) {
                int level = EnchantmentHelper.getItemEnchantmentLevel(swiftSneak.get(), saddle);
                if (level > 0) {

                    // Reducing the mob visibility percentage (e.g., level 1 = 80% visibility, level 2 = 60% visibility, etc.)
                    double multiplier = 1.0 - (level * 0.2);
                    // Level 3 leaves 0.4 of the visibility. From level 5 the multiplier is 0 or
                    // negative, and max clamps the result to 0.
                    cir.setReturnValue(Math.max(0.0, baseVisibility * multiplier));
                }
            }
        }
    }
}
