/*
 * Tests two saddle effects on horses. Soul Speed heals the mount one point at a time on a period
 * that shortens with level and spawns soul particles. Swift Sneak lowers how visible the mount and
 * its rider are. firstHeal ticks the horse up to 200 times and reports when its health first
 * changes.
 */
package com.telravio;

import static com.telravio.World.saddled;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.equine.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SoulSpeedAndSwiftSneakTest {
    private final ServerLevel level = new ServerLevel();

    /** The tick on which the mount, set to the health, first heals; 0 if not within 200 ticks. */
    private static int firstHeal(Horse mount, float health) {
        mount.setHealth(health);
        for (int tick = 1; tick <= 200; tick++) {
            mount.tick();
            if (mount.getHealth() != health) {
                // Any change must be a gain of exactly 1, so damage or a larger heal fails the
                // test here.
                assertEquals(health + 1.0F, mount.getHealth());
                return tick;
            }
        }
        return 0;
    }

    private Horse soulSpeedHorse(Level level, int enchantmentLevel) {
        return saddled(new Horse(EntityType.HORSE, level), Enchantments.SOUL_SPEED, enchantmentLevel);
    }

    @Test
    void soulSpeedSaddleHealsEvery160TicksWithSoulParticles() {
        Horse horse = soulSpeedHorse(level, 1);
        // At level 1 the first heal comes on tick 160, with three soul particles, the first at y =
        // 2.1.
        assertEquals(160, firstHeal(horse, 10.0F));
        assertEquals(3, level.particles.size());
        level.particles.forEach(particle -> assertEquals(ParticleTypes.SOUL, particle.type()));
        assertEquals(1.6 + 0.5, level.particles.get(0).y(), 1e-6);
    }

    @Test
    void healingPeriodNeverDropsBelow20Ticks() {
        // At level 5 the first heal comes on tick 20, the shortest period.
        assertEquals(20, firstHeal(soulSpeedHorse(level, 5), 10.0F));
    }

    @Test
    void noHealingOnTheClientAtFullHealthOrWhenDead() {
        // The client-side Level keeps this horse's particles out of level.particles, which the
        // final check reads.
        assertEquals(0, firstHeal(soulSpeedHorse(new Level(true), 5), 10.0F));
        assertEquals(0, firstHeal(soulSpeedHorse(level, 5), 20.0F));
        assertEquals(0, firstHeal(soulSpeedHorse(level, 5), 0.0F));
        Horse lacking = soulSpeedHorse(level, 5);
        // A horse at 10 health is no longer healed once Soul Speed is gone from the registry.
        level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).entries.remove(Enchantments.SOUL_SPEED);
        assertEquals(0, firstHeal(lacking, 10.0F));
        assertTrue(level.particles.isEmpty(), "a full-health mount is healed in vain");
    }

    @Test
    void swiftSneakSaddleHidesTheMountAndItsRiders() {
        Player looker = new Player(level);
        // Each level takes 0.2 off: level 1 leaves 0.8, and level 6 would reach -0.2 but gives 0.
        assertEquals(0.8, saddled(new Horse(EntityType.HORSE, level), Enchantments.SWIFT_SNEAK, 1).getVisibilityPercent(looker), 1e-6);
        assertEquals(0.0, saddled(new Horse(EntityType.HORSE, level), Enchantments.SWIFT_SNEAK, 6).getVisibilityPercent(looker), 1e-6);
        Horse mount = saddled(new Horse(EntityType.HORSE, level), Enchantments.SWIFT_SNEAK, 3);
        Player rider = new Player(level);
        rider.startRiding(mount);
        // The rider of a level 3 mount is seen at 1 − 0.2 × 3 = 0.4.
        assertEquals(0.4, rider.getVisibilityPercent(looker), 1e-6);
        assertEquals(1.0, new Horse(EntityType.HORSE, level).getVisibilityPercent(looker), 1e-6);
        level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).entries.remove(Enchantments.SWIFT_SNEAK);
        assertEquals(1.0, mount.getVisibilityPercent(looker), 1e-6);
    }
}
