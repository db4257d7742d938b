/*
 * Tests how enchantments on a saddle and on mount body armour are expected to act like the
 * player's boots and chestplate. Frost Walker freezes water under a ridden mount, attribute
 * modifiers come out under boot or chest ids, Protection adds to the total, and the enchanting
 * table leaves Unbreaking off mount gear. groundAfterMoving and modifiers each set up one case and
 * return a plain value to compare.
 */
package com.telravio;

import static com.telravio.World.enchanted;
import static com.telravio.World.enchantment;
import static com.telravio.World.saddled;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.animal.nautilus.Nautilus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MountEquipmentTest {
    private final ServerLevel level = new ServerLevel();

    /** The block under a Frost Walker saddled mount over water after it moves there. */
    private Block groundAfterMoving(LivingEntity mount, boolean ridden) {
        BlockPos below = new BlockPos(0, 0, 0);
        // The water sits at (0, 0, 0), right under the spot setPos gives the mount, so the block
        // read back after one tick shows whether it froze.
        level.setBlockAndUpdate(below, Blocks.WATER.defaultBlockState());
        saddled(mount, Enchantments.FROST_WALKER, 1).setPos(0.5, 1.0, 0.5);
        if (ridden) {
            new Player(level).startRiding(mount);
        }
        mount.tick();
        return level.getBlockState(below).getBlock();
    }

    @Test
    void saddleFreezesWaterAsBootsOnlyUnderARiddenNonNautilusMount() {
        assertEquals(Blocks.FROSTED_ICE, groundAfterMoving(new Horse(EntityType.HORSE, level), true));
        assertEquals(Blocks.WATER, groundAfterMoving(new Horse(EntityType.HORSE, level), false));
        // A nautilus is left out even when ridden: the water stays water.
        assertEquals(Blocks.WATER, groundAfterMoving(new Nautilus(EntityType.NAUTILUS, level), true));
    }

    private List<String> modifiers(Item item, EquipmentSlot slot, ResourceKey<Enchantment> key) {
        List<String> ids = new ArrayList<>();
        // Each modifier that the level 1 stack gives in that slot is reported to the callback, and
        // only its id is kept, in the order reported.
        EnchantmentHelper.forEachModifier(enchanted(level, item, key, 1), slot, (attribute, modifier) -> ids.add(modifier.id()));
        return ids;
    }

    @Test
    void saddleGivesModifiersAsBootsAndBodyArmourAsChestplate() {
        // Depth Strider on a saddle gives the boots modifier, and Blast Protection on horse armour
        // gives the chest one; boots put in the saddle slot give none.
        assertEquals(List.of("depth_strider/feet"), modifiers(Items.SADDLE, EquipmentSlot.SADDLE, Enchantments.DEPTH_STRIDER));
        assertEquals(List.of("blast_protection/chest"), modifiers(Items.IRON_HORSE_ARMOR, EquipmentSlot.BODY, Enchantments.BLAST_PROTECTION));
        assertEquals(List.of(), modifiers(Items.DIAMOND_BOOTS, EquipmentSlot.SADDLE, Enchantments.DEPTH_STRIDER));
    }

    @Test
    void saddleAndBodyArmourProtectionAddsToTheVanillaTotal() {
        Horse horse = new Horse(EntityType.HORSE, level);
        horse.setItemSlot(EquipmentSlot.SADDLE, new ItemStack(Items.SADDLE));
        // A saddle with no enchantment adds nothing, so the total is 0.
        assertEquals(0.0F, EnchantmentHelper.getDamageProtection(level, horse, new DamageSource()));
        horse.setItemSlot(EquipmentSlot.FEET, enchanted(level, Items.DIAMOND_BOOTS, Enchantments.PROTECTION, 2));
        saddled(horse, Enchantments.PROTECTION, 4);
        horse.setItemSlot(EquipmentSlot.BODY, enchanted(level, Items.DIAMOND_HORSE_ARMOR, Enchantments.PROTECTION, 3));
        // Boots at level 2, saddle at level 4 and body armour at level 3 are expected to sum to 9,
        // one point per Protection level here.
        assertEquals(2.0F + 4.0F + 3.0F, EnchantmentHelper.getDamageProtection(level, horse, new DamageSource()));
    }

    @Test
    void enchantingTableOffersNoUnbreakingForSaddlesAndMountArmour() {
        List<Item> mountGear = List.of(Items.SADDLE, Items.LEATHER_HORSE_ARMOR, Items.IRON_HORSE_ARMOR, Items.GOLDEN_HORSE_ARMOR,
                Items.DIAMOND_HORSE_ARMOR, Items.NETHERITE_HORSE_ARMOR, Items.COPPER_NAUTILUS_ARMOR, Items.IRON_NAUTILUS_ARMOR,
                Items.GOLDEN_NAUTILUS_ARMOR, Items.DIAMOND_NAUTILUS_ARMOR, Items.NETHERITE_NAUTILUS_ARMOR, Items.DIAMOND_BOOTS);
        for (Item item : mountGear) {
            // At enchanting level 30, with Unbreaking and Protection as the only candidates, mount
            // gear should be offered Protection alone, and the diamond boots, used for comparison,
            // both.
            List<EnchantmentInstance> offers = EnchantmentHelper.getAvailableEnchantmentResults(30, new ItemStack(item),
                    Stream.of(enchantment(level, Enchantments.UNBREAKING), enchantment(level, Enchantments.PROTECTION)));
            assertEquals(item == Items.DIAMOND_BOOTS ? 2 : 1, offers.size());
            assertEquals(item == Items.DIAMOND_BOOTS, offers.stream().anyMatch(offer -> offer.enchantment().is(Enchantments.UNBREAKING)));
        }
    }
}
