// Stand-in for Eternal Cultivation's ModItems: only what this mod calls.
package com.altarel.eternalcultivation.item;

import com.altarel.eternalcultivation.technique.TechniqueDefinition;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("eternal_cultivation");

    /** One manual item for each technique. */
    public static final Map<TechniqueDefinition, DeferredItem<Item>> TECHNIQUE_MANUALS = manuals();

    private ModItems() {
    }

    private static Map<TechniqueDefinition, DeferredItem<Item>> manuals() {
        Map<TechniqueDefinition, DeferredItem<Item>> manuals = new EnumMap<>(TechniqueDefinition.class);
        for (TechniqueDefinition technique : TechniqueDefinition.values()) {
            manuals.put(technique, ITEMS.register(technique.name().toLowerCase(Locale.ROOT) + "_manual",
                    () -> new Item(new Item.Properties().stacksTo(1))));
        }
        return Map.copyOf(manuals);
    }
}
