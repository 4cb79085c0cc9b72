/*
 * Makes the Enchanternator's tick craft at the machine's selected level, capped by the recipe's
 * maximum, and consume ingredients for that level. The level redirect stores the chosen level in
 * dc$craftLevel on the machine. The consumption redirect later in the same tick reads it back, so
 * the level must be chosen before anything is consumed. A third redirect makes an empty result
 * block the craft.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.blakebr0.cucumber.helper.StackHelper;
import com.blakebr0.mysticalagriculture.api.crafting.IEnchanterRecipe;
import com.blakebr0.mysticalautomation.tileentity.EnchanternatorTileEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "com.blakebr0.mysticalautomation.tileentity.EnchanternatorTileEntity", remap = false)
public abstract class MysticalEnchanternatorRecipeMixin {
    /**
     * Per-machine storage for the last level chosen by dc$selectedLevel. It stays 0 until a level
     * is first chosen.
     */
    @Unique
    private int dc$craftLevel;

    /**
     * Static redirects also receive tick's own arguments, which is how they reach the machine
     * whose field they use.
     */
    @Redirect(method = "tick", at = @At(value = "INVOKE",
            target = "Lcom/blakebr0/mysticalagriculture/api/crafting/IEnchanterRecipe;getMaxResultEnchantmentLevel(Lnet/minecraft/world/item/crafting/RecipeInput;)I"))
    private static int dc$selectedLevel(IEnchanterRecipe recipe, RecipeInput input, Level level, BlockPos pos,
            BlockState state, EnchanternatorTileEntity machine) {
        // An empty slot 2 yields level 0 and leaves dc$craftLevel as it was.
        if (input.getItem(2).isEmpty()) return 0;
        // The selected level is capped by the recipe's maximum result level; the ingredients are
        // paid for that capped level.
        return ((MysticalEnchanternatorRecipeMixin) (Object) machine).dc$craftLevel =
                Math.min(recipe.getMaxResultEnchantmentLevel(input), machine.getSelectedLevel());
    }

    @Redirect(method = "tick", at = @At(value = "INVOKE",
            target = "Lcom/blakebr0/cucumber/helper/StackHelper;shrinkAndRetainContainer(Lnet/minecraft/world/item/ItemStack;I)Lnet/minecraft/world/item/ItemStack;"))
    private static ItemStack dc$consumeFullRecipe(ItemStack stack, int amount, Level level, BlockPos pos,
            BlockState state, EnchanternatorTileEntity machine) {
        // The stack is compared by identity with slot 2. That item always loses exactly 1, while
        // every other ingredient loses amount × level; for example, 3 per level at level 4 costs
        // 12. multiplyExact throws on overflow rather than wrapping.
        int consumed = stack == machine.getInventory().getStackInSlot(2)
                ? 1
                : Math.multiplyExact(amount, ((MysticalEnchanternatorRecipeMixin) (Object) machine).dc$craftLevel);
        return StackHelper.shrinkAndRetainContainer(stack, consumed);
    }

    @Redirect(method = "tick", at = @At(value = "INVOKE",
            target = "Lcom/blakebr0/cucumber/helper/StackHelper;canCombineStacks(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z"))
    private static boolean dc$requireRealOutput(ItemStack result, ItemStack existing) {
        // An empty result never counts as combinable with the existing output, so no empty output
        // is produced.
        return !result.isEmpty() && StackHelper.canCombineStacks(result, existing);
    }
}
