/*
 * Speeds up a ridden nautilus whose entity type carries the undead tag and whose saddle slot holds
 * a Soul Speed item. The handler reads the speed that the ridden-speed method is returning and
 * runs three checks: the undead tag, a non-empty saddle, and a Soul Speed level above zero. Only
 * when all three hold does it scale that speed by a multiplier that grows with the level.
 */
package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.nautilus.AbstractNautilus;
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

@Mixin(AbstractNautilus.class)
public abstract class UndeadNautilusMountMixin extends TamableAnimal {

    /**
     * Exists only so the mixin compiles against TamableAnimal's constructor.
     */
    protected UndeadNautilusMountMixin(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Without cancellable set, the setReturnValue call below could not replace the returned speed.
     */
    @Inject(method = "getRiddenSpeed", at = @At("RETURN"), cancellable = true)
    private void telravio$undeadNautilusSoulSpeedBoost(Player controller, CallbackInfoReturnable<Float> cir) {
        Registry<EntityType<?>> entityTypeRegistry = this.registryAccess().lookupOrThrow(Registries.ENTITY_TYPE);
        // The holder wrapper is what allows the type to be tested against a tag.
        Holder<EntityType<?>> typeHolder = entityTypeRegistry.wrapAsHolder(this.getType());
        if (typeHolder.is(EntityTypeTags.UNDEAD)) {
            ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);
            if (!saddle.isEmpty()) {
                Registry<Enchantment> enchantRegistry = this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
                // The enchantment is looked up by key at call time, so an absent registry entry
                // yields an empty Optional and no boost.
                Optional<Holder.Reference<Enchantment>> soulSpeed = enchantRegistry.get(Enchantments.SOUL_SPEED);
                if (soulSpeed.isPresent()) {
                    int level = EnchantmentHelper.getItemEnchantmentLevel(soulSpeed.get(), saddle);
                    if (level > 0) {
                        // Each level adds 30 percent: level 3 gives 1 + 3 × 0.3 = 1.9, so a base
                        // speed of 0.4 becomes about 0.76.
                        float speedMultiplier = 1.0f + (level * 0.3f);
                        cir.setReturnValue(cir.getReturnValue() * speedMultiplier);
                    }
                }
            }
        }
    }
}
