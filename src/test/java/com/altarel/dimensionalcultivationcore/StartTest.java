/*
 * Checks start-up twice. In this JVM it boots the loader and expects ten blocks under the mod id,
 * the tool repair serializer registered under its id, and an empty mixin audit. It then launches a
 * second JVM running StandInGame with the same java agent and class path, and expects exit code 0
 * and the mod's initialization line in the output.
 */
package com.altarel.dimensionalcultivationcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.MixinLauncher;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void launcherBootsTheModWithEveryMixinApplied() throws Exception {
        StandInLoader.boot();
        long blocks = BuiltInRegistries.BLOCK.keySet().stream()
                .filter(id -> id.getNamespace().equals(DimensionalCultivationCore.MOD_ID)).count();
        assertEquals(10, blocks);
        assertSame(PackToolRepair.REPAIR.get(), BuiltInRegistries.RECIPE_SERIALIZER.get(
                ResourceLocation.parse("dimensional_cultivation_core:tool_material_repair")));
        assertEquals(List.of(), MixinLauncher.audit());

        // Reusing this JVM's -javaagent argument gives the child process the same agent;
        // orElseThrow fails the test when no agent was passed.
        String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(arg -> arg.startsWith("-javaagent:")).findFirst().orElseThrow();
        Process start = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent,
                "-cp", System.getProperty("java.class.path"), "net.neoforged.fml.loading.StandInGame")
                .redirectErrorStream(true).start();
        // All output is read before waitFor, so the child cannot stall on a full pipe.
        // redirectErrorStream merges stderr into this text, which also serves as the failure
        // message.
        String output = new String(start.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, start.waitFor(), output);
        assertTrue(output.contains("Dimensional Cultivation Core initialized; pack compatibility handlers active"), output);
    }
}
