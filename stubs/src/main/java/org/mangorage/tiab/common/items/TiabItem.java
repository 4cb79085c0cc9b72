// Stand-in for Time in a Bottle's TiabItem: used on a randomly ticking block it starts an accelerator there.
package org.mangorage.tiab.common.items;

import org.mangorage.tiab.common.entities.TimeAcceleratorEntity;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class TiabItem extends Item {
    public TiabItem(Item.Properties properties) {
        super(properties);
    }

    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockState state = level.getBlockState(context.getClickedPos());
        // A block without random ticks fails here, even one with a block entity, which Time in a
        // Bottle also accelerates.
        if (!state.isRandomlyTicking()) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide) {
            // No time stored in the bottle is checked or spent here, unlike Time in a Bottle.
            level.addFreshEntity(new TimeAcceleratorEntity(level, context.getClickedPos(), 2, 600));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
