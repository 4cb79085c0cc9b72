// Stand-in for Gravestone's GraveStoneBlock (id gravestone:gravestone): breaking or walking into it gives its items back.
package de.maxhenkel.gravestone.blocks;

import de.maxhenkel.gravestone.corelib.death.Death;
import de.maxhenkel.gravestone.tileentity.GraveStoneTileEntity;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class GraveStoneBlock extends Block {
    public GraveStoneBlock() {
        super(Properties.of().strength(0.3F, Float.MAX_VALUE));
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        recover(level, pos, player);
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }

    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (entity instanceof Player player) {
            recover(level, pos, player);
        }
    }

    /** Gives the grave's items to the player; what does not fit stays in the grave. */
    private void recover(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof GraveStoneTileEntity grave) {
            NonNullList<ItemStack> left = fillPlayerInventory(player, grave.getDeath());
            grave.clearContent();
            grave.getDeath().getAdditionalItems().addAll(left);
        }
    }

    public NonNullList<ItemStack> fillPlayerInventory(Player player, Death death) {
        NonNullList<ItemStack> left = NonNullList.create();
        for (List<ItemStack> items : List.of(death.getMainInventory(), death.getArmorInventory(), death.getOffHandInventory(), death.getAdditionalItems())) {
            items.stream().filter(stack -> !player.getInventory().add(stack)).forEach(left::add);
        }
        return left;
    }
}
