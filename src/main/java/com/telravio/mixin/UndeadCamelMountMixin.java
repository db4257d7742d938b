/*
 * Speeds up a ridden camel whose entity type carries the undead tag and whose saddle slot holds a
 * Soul Speed item. The handler runs as the camel's ridden-speed method returns and reads that
 * result. Only when every check passes does it replace the result with the result times a
 * level-based multiplier; otherwise the original value goes through unchanged.
 */
package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.camel.Camel;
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

@Mixin(Camel.class)
public abstract class UndeadCamelMountMixin extends AbstractHorse {

    /**
     * Exists only so the mixin class compiles against its superclass's constructor.
     */
    protected UndeadCamelMountMixin(EntityType<? extends AbstractHorse> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Injecting at RETURN with cancellable set lets setReturnValue overwrite the value the method
     * was about to hand back.
     */
    @Inject(method = "getRiddenSpeed", at = @At("RETURN"), cancellable = true)
    private void telravio$undeadCamelSoulSpeedBoost(Player controller, CallbackInfoReturnable<Float> cir) {
        Registry<EntityType<?>> entityTypeRegistry = this.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE);
        // Wrapping the type as a registry holder lets the tag check below read the registry's tag
        // data.
        Holder<EntityType<?>> typeHolder = entityTypeRegistry.wrapAsHolder(this.getType());
        if (typeHolder.is(EntityTypeTags.UNDEAD)) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            if (!saddle.isEmpty()) {
                Registry<Enchantment> enchantRegistry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                // Empty when the enchantment registry holds no entry under the Soul Speed key, and
                // then no boost applies.
                Optional<Holder.Reference<Enchantment>> soulSpeed = enchantRegistry.get(Enchantments.SOUL_SPEED);
                if (soulSpeed.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(soulSpeed.get(), saddle);
                    if (level > 0) {
                        // Each level adds 40 percent: level 3 gives 1 + 3 × 0.4 = 2.2, so a base
                        // speed of 0.5 becomes about 1.1.
                        float speedMultiplier = 1.0f + (level * 0.4f);
                        cir.setReturnValue(cir.getReturnValue() * speedMultiplier);
                    }
                }
            }
        }
    }
}
