// Stand-in for Modular Machinery Reborn's DynamicMachine: a machine definition, its id and its structure.
package es.degrassi.mmreborn.common.machine;

import es.degrassi.mmreborn.api.Pattern;
import es.degrassi.mmreborn.api.Structure;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class DynamicMachine {
    public static final DynamicMachine DUMMY = new DynamicMachine(
            ResourceLocation.fromNamespaceAndPath("modular_machinery_reborn", "dummy"),
            new Structure(new Pattern(Map.of())));

    private final ResourceLocation registryName;
    private final Structure pattern;

    public DynamicMachine(ResourceLocation registryName, Structure pattern) {
        this.registryName = registryName;
        this.pattern = pattern;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public Structure getPattern() {
        return pattern;
    }

    public boolean isDummy() {
        return this == DUMMY;
    }

    private final Map<net.minecraft.core.BlockPos, es.degrassi.mmreborn.api.BlockIngredient> modifiers = new java.util.HashMap<>();

    public Map<net.minecraft.core.BlockPos, es.degrassi.mmreborn.api.BlockIngredient> getModifiers() {
        return modifiers;
    }
}
