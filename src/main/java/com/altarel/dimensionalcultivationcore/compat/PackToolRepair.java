/*
 * Provides helpers for repairing a fixed set of crooks, hammers and construction sticks with a
 * tagged material, and registers the serializer for ToolMaterialRepairRecipe. The MATERIALS map
 * decides both which tools qualify and which item tag repairs them. usesDurability and depleted
 * narrow the set further, leaving out unbreakable or battery-enabled tools. register must receive
 * the mod event bus so the serializer gets registered.
 */
package com.altarel.dimensionalcultivationcore.compat;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class PackToolRepair {
    private PackToolRepair() {
    }

    /**
     * Keys are item ids and values are item tag ids. A tool missing here is never protected and
     * never repairable.
     */
    private static final Map<String, String> MATERIALS = Map.ofEntries(
            Map.entry("exdeorum:crook", "c:rods/wooden"),
            Map.entry("exdeorum:bone_crook", "c:bones"),
            Map.entry("constructionstick:wooden_stick", "c:rods/wooden"),
            Map.entry("constructionstick:copper_stick", "c:ingots/copper"),
            Map.entry("constructionstick:iron_stick", "c:ingots/iron"),
            Map.entry("constructionstick:diamond_stick", "c:gems/diamond"),
            Map.entry("constructionstick:netherite_stick", "c:ingots/netherite"),
            Map.entry("exdeorum:wooden_hammer", "minecraft:planks"),
            Map.entry("exdeorum:stone_hammer", "minecraft:stone_tool_materials"),
            Map.entry("exdeorum:iron_hammer", "c:ingots/iron"),
            Map.entry("exdeorum:golden_hammer", "c:ingots/gold"),
            Map.entry("exdeorum:diamond_hammer", "c:gems/diamond"),
            Map.entry("exdeorum:netherite_hammer", "c:ingots/netherite"),
            Map.entry("exdeorum:compressed_wooden_hammer", "minecraft:planks"),
            Map.entry("exdeorum:compressed_stone_hammer", "minecraft:stone_tool_materials"),
            Map.entry("exdeorum:compressed_iron_hammer", "c:ingots/iron"),
            Map.entry("exdeorum:compressed_golden_hammer", "c:ingots/gold"),
            Map.entry("exdeorum:compressed_diamond_hammer", "c:gems/diamond"),
            Map.entry("exdeorum:compressed_netherite_hammer", "c:ingots/netherite")
    );

    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "dimensional_cultivation_core");
    /**
     * The serializer builds the recipe through its constructor reference, so the recipe carries no
     * data beyond what the simple crafting serializer supplies.
     */
    public static final Supplier<RecipeSerializer<ToolMaterialRepairRecipe>> REPAIR = SERIALIZERS.register(
            "tool_material_repair",
            () -> new SimpleCraftingRecipeSerializer<>(ToolMaterialRepairRecipe::new));

    public static void register(IEventBus bus) {
        SERIALIZERS.register(bus);
    }

    public static String id(ItemStack stack) {
        // Gives the registry id as "namespace:path", the same form as the MATERIALS keys.
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    public static boolean protectedTool(ItemStack stack) {
        return !stack.isEmpty() && MATERIALS.containsKey(id(stack));
    }

    public static boolean hasStickComponent(ItemStack stack, String name) {
        // The component type is looked up by id on each call. If no such type is registered, the
        // null check makes the method return false.
        DataComponentType<?> type = BuiltInRegistries.DATA_COMPONENT_TYPE.get(
                ResourceLocation.fromNamespaceAndPath("constructionstick", name));
        return type != null && stack.has(type);
    }

    public static boolean usesDurability(ItemStack stack) {
        // protectedTool comes first, so the component lookups run only for mapped tools.
        return protectedTool(stack)
                && !stack.has(DataComponents.UNBREAKABLE)
                && !hasStickComponent(stack, "unbreakable")
                && !hasStickComponent(stack, "battery_enabled");
    }

    public static boolean depleted(ItemStack stack) {
        // A tool counts as depleted with one point of durability left, before it can break. With
        // max damage 59, that is damage 58 or more. Items with zero max damage never qualify.
        return usesDurability(stack) && stack.getMaxDamage() > 0 && stack.getDamageValue() >= stack.getMaxDamage() - 1;
    }

    public static boolean isMaterial(ItemStack tool, ItemStack material) {
        String tag = MATERIALS.get(id(tool));
        if (tag == null || material.isEmpty()) return false;
        // The tag string is parsed on each call. Only the mapped tag counts, apart from the planks
        // case below.
        if (material.is(TagKey.create(Registries.ITEM, ResourceLocation.parse(tag)))) return true;
        // Tools mapped to wooden rods also accept any planks, which matches the "sticks or planks"
        // wording in materialName.
        return tag.equals("c:rods/wooden") && material.is(ItemTags.PLANKS);
    }

    public static int repairAmount(ItemStack tool) {
        // Repairs a quarter of max durability, rounded down but never below 1. Max 250 gives 62,
        // and max 3 gives 1 because 3 / 4 is 0.
        return Math.max(1, tool.getMaxDamage() / 4);
    }

    public static String materialName(ItemStack tool) {
        // An unmapped tool falls to "", which reaches the generic default text.
        return switch (MATERIALS.getOrDefault(id(tool), "")) {
            case "c:rods/wooden" -> "sticks or planks";
            case "minecraft:planks" -> "wooden planks";
            case "minecraft:stone_tool_materials" -> "cobblestone or other stone-tool materials";
            case "c:bones" -> "bones";
            case "c:ingots/copper" -> "copper ingots";
            case "c:ingots/iron" -> "iron ingots";
            case "c:ingots/gold" -> "gold ingots";
            case "c:gems/diamond" -> "diamonds";
            case "c:ingots/netherite" -> "netherite ingots";
            default -> "its crafting material";
        };
    }
}
