// Stand-in for Fabric Loader: a java agent that reads fabric.mod.json, weaves the mod's mixins into the
// game's classes as they load, and creates and runs the mod's entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInLoader implements ClassFileTransformer {
    private static JsonObject modJson;
    private final IMixinTransformer transformer;

    private StandInLoader(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation instrumentation) throws IOException {
        // Mixin prints while it boots; keep stdout, which may be a test runner's channel, clean.
        PrintStream out = System.out;
        System.setOut(System.err);
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            modJson = new JsonParser().parse(reader).getAsJsonObject();
            MixinBootstrap.init();
            for (JsonElement config : modJson.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            StandInMixinService service = (StandInMixinService) MixinService.getService();
            instrumentation.addTransformer(new StandInLoader(service.startDefaultPhase()));
            MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        } finally {
            System.setOut(out);
        }
    }

    /** Creates and runs the entrypoints of one kind, "client" or "fabric-datagen", that fabric.mod.json lists. */
    public static List<Object> runEntrypoints(String kind) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        for (JsonElement name : modJson.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
            Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
            switch (kind) {
                case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                case "fabric-datagen" -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                default -> throw new IllegalArgumentException("Unknown entrypoint kind: " + kind);
            }
            entrypoints.add(entrypoint);
        }
        return entrypoints;
    }

    @Override
    public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (className == null || !className.startsWith("net/minecraft/")) {
            return null;
        }
        try {
            String name = className.replace('/', '.');
            return transformer.transformClassBytes(name, name, bytes);
        } catch (Throwable error) {
            // The JVM would swallow this and load the class unwoven: report it and make the load fail instead.
            error.printStackTrace();
            return new byte[] {0};
        }
    }
}
