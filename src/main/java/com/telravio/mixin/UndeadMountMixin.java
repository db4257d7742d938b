/*
 * Speeds up a ridden horse-family mount whose entity type carries the undead tag and whose saddle
 * slot holds a Soul Speed item. The handler runs as the mount's ridden-speed method returns and
 * passes through each check in turn. If all of them pass, it multiplies the returned speed; any
 * failed check leaves the result untouched.
 */
package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractHorse.class)
public abstract class UndeadMountMixin extends Animal {

    /**
     * Exists only so the mixin compiles against Animal's constructor.
     */
    protected UndeadMountMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Cancellable is required for setReturnValue to replace the result at the RETURN point.
     */
    @Inject(method = "getRiddenSpeed", at = @At("RETURN"), cancellable = true)
    private void telravio$undeadSoulSpeedBoost(Player controller, CallbackInfoReturnable<Float> cir) {
        // lookupOrThrow throws if the registry access has no entity type registry.
        Registry<EntityType<?>> entityTypeRegistry = this.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE);
        Holder<EntityType<?>> typeHolder = entityTypeRegistry.wrapAsHolder(this.getType());
        if (typeHolder.is(EntityTypeTags.UNDEAD)) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            // An empty saddle slot carries no enchantment, so the lookups below are skipped.
            if (!saddle.isEmpty()) {
                Registry<Enchantment> enchantRegistry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                Optional<Holder.Reference<Enchantment>> soulSpeed = enchantRegistry.get(Enchantments.SOUL_SPEED);
                if (soulSpeed.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(soulSpeed.get(), saddle);
                    if (level > 0) {
                        // Each level adds 30 percent: level 2 gives 1 + 2 × 0.3 = 1.6, so a base
                        // speed of 0.25 becomes about 0.4.
                        float speedMultiplier = 1.0f + (level * 0.3f);
                        cir.setReturnValue(cir.getReturnValue() * speedMultiplier);
                    }
                }
            }
        }
    }
}
