/*
 * Overrides three DiggerItem methods on the Ex Deorum hammer so that PackToolRepair governs it.
 * Protected tools accept only the repair materials PackToolRepair approves. A tool it reports as
 * depleted mines at speed 0 and gives no drops. In every other case the inherited behaviour
 * applies.
 */
package com.altarel.dimensionalcultivationcore.mixin;

import com.altarel.dimensionalcultivationcore.compat.PackToolRepair;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;

@Pseudo
@Mixin(targets = "thedarkcolour.exdeorum.item.HammerItem", remap = false)
public abstract class HammerRepairMixin extends DiggerItem {
    /**
     * Needed only so the class can extend DiggerItem at compile time.
     */
    protected HammerRepairMixin(Tier tier, TagKey<Block> mineable, Item.Properties properties) {
        super(tier, mineable, properties);
    }

    @Override
    public boolean isValidRepairItem(ItemStack tool, ItemStack material) {
        // For protected tools the answer rests on isMaterial alone, so the tier's usual repair
        // ingredient is rejected unless it also passes.
        return PackToolRepair.protectedTool(tool)
                ? PackToolRepair.isMaterial(tool, material)
                : super.isValidRepairItem(tool, material);
    }

    @Override
    public float getDestroySpeed(ItemStack tool, BlockState state) {
        // A depleted hammer reports speed 0 for every block state.
        return PackToolRepair.depleted(tool) ? 0F : super.getDestroySpeed(tool, state);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack tool, BlockState state) {
        // Depleted tools return false before the superclass is asked.
        return !PackToolRepair.depleted(tool) && super.isCorrectToolForDrops(tool, state);
    }
}
