/*
 * Keeps a nautilus from drying out while its saddle carries Frost Walker. The check runs at the
 * head of handleAirSupply on each call; a match refills air and skips vanilla, and any other case
 * runs vanilla unchanged.
 */
package com.telravio.mixin;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.nautilus.AbstractNautilus;
import net.minecraft.world.entity.animal.nautilus.Nautilus;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Nautilus.class)
public abstract class NautilusMixin extends AbstractNautilus {


	/**
	 * Required only because the mixin class extends AbstractNautilus.
	 */
	protected NautilusMixin(EntityType<? extends AbstractNautilus> type, Level level) {
		super(type, level);
	}

	/**
	 * Keeps a Nautilus with a Frost Walker saddle from drying out: intercepts `handleAirSupply`,
	 * holds the air supply at 300 and skips the vanilla air handling.
	 */
	@Inject(
			method = "handleAirSupply",
			at = @At("HEAD"),
			cancellable = true
	)
	private void telravio$frostWalkerPreventsDryOut(
			ServerLevel level,
			int preTickAirSupply,
			CallbackInfo ci
	) {
		// An empty saddle slot leaves vanilla air handling untouched.
		ItemStack saddle = this.getItemBySlot(EquipmentSlot.SADDLE);

		if (!saddle.isEmpty()) {

			Registry<Enchantment> registry =
					this.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);

			Optional<Holder.Reference<Enchantment>> frostWalker =
					registry.get(Enchantments.FROST_WALKER);

			if (frostWalker.isPresent() &&
					EnchantmentHelper.getItemEnchantmentLevel(frostWalker.get(), saddle) > 0) {

				// Completely prevent air decay
				this.setAirSupply(300);

				// Cancelling after the refill means vanilla never lowers the air supply in this
				// call, whatever preTickAirSupply held.
				ci.cancel();
			}
		}
	}
}
