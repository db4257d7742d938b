/*
 * Stops magma blocks from acting on any living entity whose saddle carries Frost Walker.
 * Cancelling at the head of stepOn skips the whole vanilla body for that step. Entities that are
 * not living, or that have an empty saddle or no Frost Walker on it, fall through to vanilla.
 */
package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.MagmaBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MagmaBlock.class)
public class MagmaBlockMixin {

	@Inject(method = "stepOn", at = @At("HEAD"), cancellable = true)
	private void telravio$preventMagmaDamage(
			Level level,
			BlockPos pos,
			BlockState state,
			Entity entity,
			CallbackInfo ci
	) {
		// Applies to every living entity with a saddle slot, not only nautili.
		if (entity instanceof LivingEntity livingEntity) {

			ItemStack saddle = livingEntity.getItemBySlot(EquipmentSlot.SADDLE);

			if (!saddle.isEmpty()) {

				Registry<Enchantment> registry =
						livingEntity.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

				Optional<Holder.Reference<Enchantment>> frostWalker =
						registry.get(Enchantments.FROST_WALKER);

				// The level only has to be above zero; any level cancels the step.
				if (frostWalker.isPresent() &&
						EnchantmentHelper.getItemEnchantmentLevel(frostWalker.get(), saddle) > 0) {

					ci.cancel(); // completely disable magma burn logic
				}
			}
		}
	}
}
