// Stand-in for Minecraft's DataComponents: only the component types this mod and the item stack stand-in use.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.Unbreakable;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.Tool;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size");
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage");
    public static final DataComponentType<Integer> DAMAGE = register("damage");
    public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable");

    private DataComponents() {
    }

    private static <T> DataComponentType<T> register(String name) {
        // Each type is built with no codec, so it has no saved or network form; Minecraft
        // registers each of these with codecs.
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
                DataComponentType.<T>builder().build());
    }

    public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");

    public static final DataComponentType<Tool> TOOL = register("tool");
    public static final DataComponentType<CustomData> ENTITY_DATA = register("entity_data");
}
