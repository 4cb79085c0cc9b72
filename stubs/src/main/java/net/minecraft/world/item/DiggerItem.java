// Stand-in for Minecraft's DiggerItem: a tool that mines the blocks of its tag at its tier's speed.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DiggerItem extends Item {
    private final Tier tier;
    private final TagKey<Block> blocks;

    public DiggerItem(Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        super(properties);
        this.tier = tier;
        this.blocks = blocks;
    }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return state.is(blocks) ? tier.getSpeed() : super.getDestroySpeed(stack, state);
    }

    @Override
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) {
        return state.is(blocks);
    }
}
