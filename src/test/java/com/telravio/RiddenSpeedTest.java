/*
 * Tests the ridden speed a player gets from enchanted saddles. Soul Speed on undead mounts and
 * Depth Strider on a nautilus in water multiply the vanilla speed by a factor chosen by mount and
 * level. Every other case keeps vanilla speed.
 */
package com.telravio;

import static com.telravio.World.saddled;
import static net.minecraft.world.item.enchantment.Enchantments.SOUL_SPEED;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.animal.nautilus.Nautilus;
import net.minecraft.world.entity.animal.nautilus.ZombieNautilus;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Vanilla ridden speed in the stand-in game: 0.7, and 0.35 for a nautilus on land. */
class RiddenSpeedTest {
    private final ServerLevel level = new ServerLevel();
    /**
     * This player is never mounted; it only serves as the rider passed to getRiddenSpeed.
     */
    private final Player player = new Player(level);

    @Test
    void soulSpeedSaddleSpeedsUpUndeadHorse() {
        // Soul Speed III on a skeleton horse: 0.7 × 1.9 = 1.33.
        assertEquals(0.7F * 1.9F, saddled(new SkeletonHorse(EntityType.SKELETON_HORSE, level), SOUL_SPEED, 3).getRiddenSpeed(player), 1e-6);
    }

    @Test
    void soulSpeedSaddleSpeedsUpCamelHuskMore() {
        // A Camel built with the CAMEL_HUSK type, so the entity type, not the class, must pick the
        // larger factor: 0.7 × 2.2 = 1.54; a plain camel in the last test keeps 0.7.
        assertEquals(0.7F * 2.2F, saddled(new Camel(EntityType.CAMEL_HUSK, level), SOUL_SPEED, 3).getRiddenSpeed(player), 1e-6);
    }

    @Test
    void soulSpeedSaddleSpeedsUpZombieNautilus() {
        // Level 2 on a zombie nautilus multiplies its land speed: 0.35 × 1.6 = 0.56.
        assertEquals(0.35F * 1.6F, saddled(new ZombieNautilus(EntityType.ZOMBIE_NAUTILUS, level), SOUL_SPEED, 2).getRiddenSpeed(player), 1e-6);
    }

    @Test
    void depthStriderSaddleSpeedsUpNautilusInWaterOnly() {
        Nautilus nautilus = saddled(new Nautilus(EntityType.NAUTILUS, level), Enchantments.DEPTH_STRIDER, 3);
        assertEquals(0.35F, nautilus.getRiddenSpeed(player), 1e-6);
        level.setBlockAndUpdate(nautilus.blockPosition(), Blocks.WATER.defaultBlockState());
        // Depth Strider III applies only once water fills the nautilus's block: 0.7 × 1.9 = 1.33.
        assertEquals(0.7F * 1.9F, nautilus.getRiddenSpeed(player), 1e-6);
    }

    @Test
    void livingMountsSaddlesWithoutTheEnchantmentAndWorldsLackingItKeepVanillaSpeed() {
        assertEquals(0.7F, saddled(new Horse(EntityType.HORSE, level), SOUL_SPEED, 3).getRiddenSpeed(player), 1e-6);
        assertEquals(0.7F, saddled(new Camel(EntityType.CAMEL, level), SOUL_SPEED, 3).getRiddenSpeed(player), 1e-6);
        assertEquals(0.35F, saddled(new Nautilus(EntityType.NAUTILUS, level), SOUL_SPEED, 3).getRiddenSpeed(player), 1e-6);
        assertEquals(0.7F, new SkeletonHorse(EntityType.SKELETON_HORSE, level).getRiddenSpeed(player), 1e-6);
        // A saddle at level 0 counts as unenchanted.
        assertEquals(0.7F, saddled(new SkeletonHorse(EntityType.SKELETON_HORSE, level), SOUL_SPEED, 0).getRiddenSpeed(player), 1e-6);

        SkeletonHorse horse = saddled(new SkeletonHorse(EntityType.SKELETON_HORSE, level), SOUL_SPEED, 3);
        // Soul Speed is removed from the level's registry after the saddle is enchanted, and the
        // boost is then expected to fall away.
        level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).entries.remove(SOUL_SPEED);
        assertEquals(0.7F, horse.getRiddenSpeed(player), 1e-6);
    }
}
