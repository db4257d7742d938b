/*
 * Checks that loading worked: the client and data-generator entrypoints in fabric.mod.json are
 * created and run, and each of eight mixin handlers is present in its target game class.
 */
package com.telravio;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import com.telravio.client.TelraVioClient;
import com.telravio.client.TelraVioDataGenerator;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.nautilus.AbstractNautilus;
import net.minecraft.world.entity.animal.nautilus.Nautilus;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.MagmaBlock;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void entrypointsComeFromFabricModJsonAndAllEightMixinsAreWoven() throws ReflectiveOperationException {
        // get(0) needs at least one entrypoint of each kind; an empty list throws
        // IndexOutOfBoundsException instead of failing the assertion.
        assertInstanceOf(TelraVioClient.class, StandInLoader.runEntrypoints("client").get(0));
        assertInstanceOf(TelraVioDataGenerator.class, StandInLoader.runEntrypoints("fabric-datagen").get(0));

        // Map.of rejects duplicate keys, so the eight handler names all differ; two of them target
        // AbstractNautilus.
        Map<String, Class<?>> handlers = Map.of(
                "telravio$boostLandDash", AbstractNautilus.class,
                "telravio$filterUnbreakingForMounts", EnchantmentHelper.class,
                "telravio$swiftSneakStealth", LivingEntity.class,
                "telravio$preventMagmaDamage", MagmaBlock.class,
                "telravio$frostWalkerPreventsDryOut", Nautilus.class,
                "telravio$undeadCamelSoulSpeedBoost", Camel.class,
                "telravio$undeadSoulSpeedBoost", AbstractHorse.class,
                "telravio$undeadNautilusSoulSpeedBoost", AbstractNautilus.class);
        // Matches on the end of the name because Mixin can add a prefix to a handler it merges
        // into the target; the failure message names the class and the handler.
        handlers.forEach((handler, target) -> assertTrue(
                Arrays.stream(target.getDeclaredMethods()).map(Method::getName).anyMatch(name -> name.endsWith(handler)),
                target.getSimpleName() + " lacks " + handler));
    }
}
