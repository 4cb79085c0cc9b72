// Stand-in for Modular Machinery Reborn's MachineRecipe: its machine, duration and energy per tick; a machine, not a crafting grid, runs it.
package es.degrassi.mmreborn.common.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public record MachineRecipe(ResourceLocation getOwningMachineIdentifier, int getRecipeTotalTickTime, int energyPerTick)
        implements Recipe<RecipeInput> {
    public static final RecipeType<MachineRecipe> TYPE = RecipeType.simple(ResourceLocation.parse("modular_machinery_reborn:machine"));

    @Override
    public boolean matches(RecipeInput input, Level level) {
        return false;
    }

    @Override
    public ItemStack assemble(RecipeInput input, HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return false;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return null;
    }

    @Override
    public RecipeType<?> getType() {
        return TYPE;
    }
}
