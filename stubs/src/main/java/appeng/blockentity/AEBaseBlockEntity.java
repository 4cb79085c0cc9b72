// Stand-in for Applied Energistics 2's AEBaseBlockEntity: only what this mod calls.
package appeng.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AEBaseBlockEntity extends BlockEntity implements Nameable {
    public AEBaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Empty here; AE2 records the item as the type's representative item.
     */
    public static void registerBlockEntityItem(BlockEntityType<?> type, Item item) {
    }

    @Override
    public Component getName() {
        return getBlockState().getBlock().getName();
    }
}
