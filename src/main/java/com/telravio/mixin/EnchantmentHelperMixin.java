package com.telravio.mixin;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.animal.nautilus.AbstractNautilus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.apache.commons.lang3.mutable.MutableFloat;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Static hooks that make mount saddle and body-slot enchantments act like player armour
 * enchantments.
 */
@Mixin(EnchantmentHelper.class)
public class EnchantmentHelperMixin {

	/**
	 * Applies location-based enchantment effects (e.g., Frost Walker freezing water) of the saddle.
	 * While a player controls the mount, runs the saddle's location-changed effects as if it were worn in the 'FEET' equipment slot.
	 */
	@Inject(method = "runLocationChangedEffects(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LivingEntity;)V", at = @At("TAIL"))
	private static void telravio$applySaddleLocationEffects(ServerLevel serverLevel, LivingEntity entity, CallbackInfo ci) {
		// Only while a player steers; an unridden mount runs no saddle location effects.
		if (entity.getControllingPassenger() instanceof Player) {
			ItemStack saddleStack = entity.getItemBySlot(EquipmentSlot.SADDLE);

			// Only a non-empty vanilla saddle counts.
			if (saddleStack != null && !saddleStack.isEmpty() && saddleStack.is(Items.SADDLE)) {
				// The nautilus hook below cancels this call for nautili, because the same saddle
				// stack is passed in.
				EnchantmentHelper.runLocationChangedEffects(serverLevel, saddleStack, entity, EquipmentSlot.FEET);
			}
		}
	}

	/**
	 * Adds the enchantment attribute modifiers of mount equipment.
	 * Treats the saddle as a boots slot and mount body armor as a chest slot, running at the method HEAD in addition to the vanilla modifiers.
	 */
	@Inject(method = "forEachModifier(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/EquipmentSlot;Ljava/util/function/BiConsumer;)V", at = @At("HEAD"))
	private static void telravio$applyMountAttributes(ItemStack itemStack, EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> consumer, CallbackInfo ci) {
		// If modders or vanilla calls for the SADDLE slot, map it to FEET to load standard boot enchantments.
		if (slot == EquipmentSlot.SADDLE && itemStack.is(Items.SADDLE)) {
			// The nested call re-enters this hook with FEET, which matches neither branch, so it
			// does not loop. The vanilla body then still runs for the original slot.
			EnchantmentHelper.forEachModifier(itemStack, EquipmentSlot.FEET, consumer);
		}
		// Mount body armor is treated as a chestplate.
		else if (slot == EquipmentSlot.BODY) {
			// Runs for any item in BODY, not only horse or nautilus armour.
			EnchantmentHelper.forEachModifier(itemStack, EquipmentSlot.CHEST, consumer);
		}
	}

	/**
	 * Adds damage protection from enchantments on the saddle and mount body armor.
	 * The saddle counts as the 'FEET' slot and body armor as the 'HEAD' slot; their protection is added to the vanilla result.
	 */
	@Inject(method = "getDamageProtection", at = @At("RETURN"), cancellable = true)
	private static void telravio$applyMountArmorProtection(ServerLevel serverLevel, LivingEntity victim, DamageSource source, CallbackInfoReturnable<Float> cir) {
		// The vanilla protection is read first; saddle and armour protection are summed onto it.
		float baseProtection = cir.getReturnValue();
		MutableFloat extraProtection = new MutableFloat(0.0F);

		// Checks the saddle explicitly to mirror the injection rules.
		ItemStack saddle = victim.getItemBySlot(EquipmentSlot.SADDLE);
		// The saddle counts as FEET, so only enchantments valid for boots add protection.
		if (saddle != null && !saddle.isEmpty() && saddle.is(Items.SADDLE)) {
			telravio$calculateExtraProtection(serverLevel, saddle, EquipmentSlot.FEET, victim, source, extraProtection);
		}

		ItemStack bodyArmor = victim.getItemBySlot(EquipmentSlot.BODY);
		if (bodyArmor != null && !bodyArmor.isEmpty()) {
			// Body armour counts as HEAD here but as CHEST in the attribute hook.
			telravio$calculateExtraProtection(serverLevel, bodyArmor, EquipmentSlot.HEAD, victim, source, extraProtection);
		}

		// Only modify the return value if buffs were found.
		if (extraProtection.floatValue() > 0.0F) {
			// No cap is applied here; the total is the vanilla value plus every matching bonus.
			cir.setReturnValue(baseProtection + extraProtection.floatValue());
		}
	}

	/**
	 * Removes the Unbreaking enchantment from the enchantment table results for saddles and mount armor.
	 */
	@Inject(method = "getAvailableEnchantmentResults", at = @At("RETURN"), cancellable = true)
	private static void telravio$filterUnbreakingForMounts(int value, ItemStack itemStack, Stream<Holder<Enchantment>> source, CallbackInfoReturnable<List<EnchantmentInstance>> cir) {
		Item item = itemStack.getItem();
		// Only these exact items are filtered; other mount gear still offers Unbreaking.
		if (item == Items.SADDLE || item == Items.LEATHER_HORSE_ARMOR || item == Items.IRON_HORSE_ARMOR || item == Items.GOLDEN_HORSE_ARMOR || item == Items.DIAMOND_HORSE_ARMOR || item == Items.NETHERITE_HORSE_ARMOR || item == Items.COPPER_NAUTILUS_ARMOR || item == Items.IRON_NAUTILUS_ARMOR || item == Items.GOLDEN_NAUTILUS_ARMOR || item == Items.DIAMOND_NAUTILUS_ARMOR || item == Items.NETHERITE_NAUTILUS_ARMOR) {
			List<EnchantmentInstance> list = cir.getReturnValue();

			// Mutates the returned list in place, so that list must be modifiable.
			list.removeIf(instance -> instance.enchantment().is(Enchantments.UNBREAKING));

			cir.setReturnValue(list);
		}
	}

	/**
	 * Cancels the saddle's location-changed effects (such as Frost Walker)
	 * when the entity is a Nautilus, while allowing them for other mounts.
	 */
	@Inject(
			method = "runLocationChangedEffects(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V",
			at = @At("HEAD"),
			cancellable = true
	)
	private static void telravio$cancelNautilusFrostWalker(ServerLevel serverLevel, ItemStack stack, LivingEntity entity, EquipmentSlot slot, CallbackInfo ci) {
		// Cancels for a saddle in any slot argument whenever the entity is any nautilus.
		if (stack.is(Items.SADDLE) && entity instanceof AbstractNautilus) {
			ci.cancel();
		}
	}

	/**
	 * Accumulates protection into extraProtection as if the piece were worn in spoofedSlot; the
	 * victim's real slot is ignored.
	 */
	private static void telravio$calculateExtraProtection(ServerLevel serverLevel, ItemStack piece, EquipmentSlot spoofedSlot, LivingEntity victim, DamageSource source, MutableFloat extraProtection) {
		ItemEnchantments itemEnchantments = piece.get(DataComponents.ENCHANTMENTS);

		// A stack without the enchantments component, or with none on it, adds nothing.
		if (itemEnchantments != null && !itemEnchantments.isEmpty()) {
			for (Object2IntMap.Entry<Holder<Enchantment>> entry : itemEnchantments.entrySet()) {
				Holder<Enchantment> enchantmentHolder = entry.getKey();

				// Verifies that the enchantment slot configuration matches the spoofed mount slot before running protection logic.
				if (enchantmentHolder.value().matchingSlot(spoofedSlot)) {
					enchantmentHolder.value().modifyDamageProtection(serverLevel, entry.getIntValue(), piece, victim, source, extraProtection);
				}
			}
		}
	}
}
