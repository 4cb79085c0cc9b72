// Stand-in for Applied Energistics 2's AEBaseBlockEntity: only what this mod calls.
package appeng.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Nameable;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class AEBaseBlockEntity extends BlockEntity implements Nameable {
    private static final Map<BlockEntityType<?>, Item> ITEMS = new HashMap<>();

    private Component customName;

    public AEBaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public static void registerBlockEntityItem(BlockEntityType<?> type, Item item) {
        ITEMS.put(type, item);
    }

    @Override
    public Component getName() {
        return hasCustomName() ? customName : getBlockState().getBlock().getName();
    }

    @Override
    public boolean hasCustomName() {
        return customName != null;
    }

    @Override
    public Component getCustomName() {
        return customName;
    }

    public void setName(Component name) {
        this.customName = name;
    }
}
