// Example host, started with the stand-in loader's agent: runs the mod's entrypoints and plays one ride.
package example;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;

public class RideExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        StandInLoader.runEntrypoints("client");
        StandInLoader.runEntrypoints("fabric-datagen");

        ServerLevel level = new ServerLevel();
        SkeletonHorse horse = new SkeletonHorse(EntityType.SKELETON_HORSE, level);
        Player player = new Player(level);
        player.startRiding(horse);
        System.out.println("Skeleton horse ridden speed, no saddle: " + horse.getRiddenSpeed(player));

        ItemStack saddle = new ItemStack(Items.SADDLE);
        saddle.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(Enchantments.SOUL_SPEED).orElseThrow(), 3);
        horse.setItemSlot(EquipmentSlot.SADDLE, saddle);
        System.out.println("Skeleton horse ridden speed, Soul Speed III saddle: " + horse.getRiddenSpeed(player));
    }
}
