// Stand-in for Modular Machinery Reborn Ars' BlockSourceHatch: the hatch takes a click made with an item.
package es.degrassi.mmreborn.ars.common.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockSourceHatch extends Block {
    public BlockSourceHatch() {
        super(Properties.of().strength(2.0F, 10.0F));
    }

    public ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        return ItemInteractionResult.SUCCESS;
    }
}
