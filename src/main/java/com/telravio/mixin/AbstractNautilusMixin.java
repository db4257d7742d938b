/*
 * Changes how a ridden nautilus moves according to enchantments on its saddle. Depth Strider
 * scales the ridden speed while in water. Frost Walker adds an extra impulse along the rider's
 * look direction after a jump-dash on land. Each tick, while out of water and on the ground, Frost
 * Walker rescales horizontal velocity toward a slippery target friction, caps it at a maximum land
 * speed, and spawns snowflake and bubble particles on the client. Each hook looks up its
 * enchantment in the registry on its own, and the hooks share no state beyond the entity's motion.
 */
package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.nautilus.AbstractNautilus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extends TamableAnimal so the injected bodies can call inherited entity methods such as
 * isInWater, getItemBySlot and addDeltaMovement on the nautilus.
 */
@Mixin(AbstractNautilus.class)
public abstract class AbstractNautilusMixin extends TamableAnimal {

    // Friction and speed constants for nautili on land
    private static final float ICE_FRICTION_THRESHOLD = 0.9F;
    /**
     * Lower bound of the clamp applied to the non-ice target friction in the tick hook.
     */
    private static final double NORMAL_MIN_TARGET_FRICTION = 0.95;
    private static final double NORMAL_MAX_TARGET_FRICTION = 0.99;
    /**
     * Fixed per-tick horizontal damping used instead of the clamped range when standing on ice.
     */
    private static final double ICE_TARGET_FRICTION = 0.988;

    // Max horizontal speed on land
    private static final double MAX_LAND_SPEED = 0.65;

    protected AbstractNautilusMixin(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    /**
     * Runs at each return of getRiddenSpeed and scales the value vanilla computed, so speed on
     * land is left unchanged.
     */
    @Inject(method = "getRiddenSpeed", at = @At("RETURN"), cancellable = true)
    private void telravio$boostRiddenSpeed(Player controller, CallbackInfoReturnable<Float> cir) {
        if (this.isInWater()) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            if (!saddle.isEmpty()) {
                // The enchantment is resolved through the registry, and its absence there is
                // handled by the Optional check rather than treated as an error.
                Registry<Enchantment> registry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                Optional<Holder.Reference<Enchantment>> depthStrider = registry.get(Enchantments.DEPTH_STRIDER);

                if (depthStrider.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(depthStrider.get(), saddle);
                    if (level > 0) {
                        // Adds 30% per level; for example, Depth Strider III gives 1 + 3 × 0.3 =
                        // 1.9, so a speed of 0.5 becomes 0.95.
                        cir.setReturnValue(cir.getReturnValue() * (1.0F + (level * 0.3F)));
                    }
                }
            }
        }
    }

    /**
     * Runs after vanilla has applied its own dash, so this impulse adds to that dash rather than
     * replacing it.
     */
    @Inject(method = "executeRidersJump", at = @At("TAIL"))
    private void telravio$boostLandDash(float amount, Player controller, CallbackInfo ci) {
        if (!this.isInWater()) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            if (!saddle.isEmpty()) {
                Registry<Enchantment> registry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                Optional<Holder.Reference<Enchantment>> frostWalker = registry.get(Enchantments.FROST_WALKER);

                if (frostWalker.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(frostWalker.get(), saddle);
                    if (level > 0) {
                        // Samples the block under the nautilus at getOnPos, the same check the
                        // tick hook uses to decide ice.
                        float blockFriction = this.level().getBlockState(this.getOnPos()).getBlock().getFriction();
                        boolean isIce = blockFriction >= ICE_FRICTION_THRESHOLD;

                        // Scales up dash power significantly on slippery blocks
                        float extraBoost = isIce ? 0.35F : 0.10F;

                        // With amount 1.0 and a movement speed and block speed factor of 1.0, this
                        // adds 0.35 blocks per tick along the look vector on ice and 0.10
                        // elsewhere.
                        this.addDeltaMovement(
                                controller.getLookAngle().scale(
                                        extraBoost * amount * this.getAttributeValue(Attributes.MOVEMENT_SPEED) * this.getBlockSpeedFactor()
                                )
                        );
                    }
                }
            }
        }
    }

    /**
     * Runs after the vanilla tick, so it rescales the velocity that remains once that tick's
     * movement has been applied.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void telravio$frostWalkerPhysicsAndParticles(CallbackInfo ci) {
        boolean frostWalkerActive = false;
        boolean isIce = false;
        // Only read when frostWalkerActive is true, and in that case it has already been
        // overwritten with the real block friction.
        float rawBlockFriction = 0.6F;
        if (!this.isInWater() && this.onGround()) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            if (!saddle.isEmpty()) {
                Registry<Enchantment> registry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                Optional<Holder.Reference<Enchantment>> frostWalker = registry.get(Enchantments.FROST_WALKER);

                if (frostWalker.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(frostWalker.get(), saddle);
                    if (level > 0) {
                        frostWalkerActive = true;
                        rawBlockFriction = this.level().getBlockState(this.getOnPos()).getBlock().getFriction();
                        isIce = rawBlockFriction >= ICE_FRICTION_THRESHOLD;
                    }
                }
            }
        }

        if (frostWalkerActive) {
            // Rebuilds vanilla-style damping from the block friction; stone at 0.6 gives 0.546.
            double vanillaFriction = rawBlockFriction * 0.91;

            // Target friction: fixed on ice, otherwise slightly above vanilla within a clamped range
            double targetFriction = isIce ? ICE_TARGET_FRICTION : Math.min(NORMAL_MAX_TARGET_FRICTION, Math.max(NORMAL_MIN_TARGET_FRICTION, vanillaFriction * 1.1));
            // The ratio swaps the vanilla damping for the target; stone gives 0.95 / 0.546 ≈ 1.74,
            // and ice at 0.98 gives 0.988 / 0.8918 ≈ 1.108.
            double slipMultiplier = targetFriction / vanillaFriction;

            // Only X and Z are rescaled; vertical velocity is passed through unchanged.
            Vec3 vel = this.getDeltaMovement();
            double newX = vel.x * slipMultiplier;
            double newZ = vel.z * slipMultiplier;

            double horizSpeed = Math.sqrt(newX * newX + newZ * newZ);
            // Scales the vector as a whole so its direction is kept; for example, (0.6, 0.8) has
            // speed 1.0 and becomes (0.39, 0.52).
            if (horizSpeed > MAX_LAND_SPEED) {
                double scale = MAX_LAND_SPEED / horizSpeed;
                newX *= scale;
                newZ *= scale;
            }

            this.setDeltaMovement(newX, vel.y, newZ);

            // Physics runs on both sides, but particles are only added on the client.
            if (this.level().isClientSide()) {
                double speed = Math.sqrt(newX * newX + newZ * newZ);

                // Below 0.1 blocks per tick, two snowflakes are spawned per tick; otherwise five.
                int particleCount = speed > 0.1 ? 5 : 2;
                for (int i = 0; i < particleCount; i++) {
                    // Spawns ice crystals around the nautilus base footprint
                    this.level().addParticle(
                            ParticleTypes.SNOWFLAKE,
                            this.getRandomX(0.8),
                            this.getY() + 0.2,
                            this.getRandomZ(0.8),
                            (this.random.nextDouble() - 0.5) * 0.05,
                            0.0,
                            (this.random.nextDouble() - 0.5) * 0.05
                    );
                }

                // Speed 0.05 gives 0.1, which is clamped up to 0.15; speed 0.3 gives 0.6; speed
                // 0.5 or more always spawns a bubble.
                double bubbleProbability = Mth.clamp(speed * 2, 0.15, 1.0);
                if (this.random.nextFloat() < bubbleProbability) {
                    float yRot = this.getYRot();
                    // Keeps head pitch contained so bubbles do not instantly hit the ceiling if looking straight up
                    float xRot = Mth.clamp(this.getXRot(), -10.0F, 10.0F);

                    // Built from the clamped pitch and the body yaw, so the bubble offset follows
                    // the facing direction.
                    Vec3 mouthDir = this.calculateViewVector(xRot, yRot);

                    // Anchored at (x - mouthDir.x * 1.1) and (y - mouthDir.y + 0.25)
                    this.level().addParticle(ParticleTypes.BUBBLE_POP,
                            this.getX() - mouthDir.x * 1.1,
                            this.getY() - mouthDir.y + 0.25,
                            this.getZ() - mouthDir.z * 1.1,
                            (this.random.nextDouble() - 0.5) * 0.2,
                            0.1,
                            (this.random.nextDouble() - 0.5) * 0.2
                    );
                }
            }
        }
    }
}
