// Stand-in for Minecraft's Bootstrap: fills the built-in registries with the vanilla entries, once.
package net.minecraft.server;

import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class Bootstrap {
    private static volatile boolean done;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (done) {
            return;
        }
        done = true;
        // Reading one field of each class runs its static registration.
        List.of(DataComponents.DAMAGE, Blocks.AIR, Fluids.EMPTY, Items.AIR, EntityType.MARKER, NeoForgeRegistries.INGREDIENT_TYPES);
    }
}
