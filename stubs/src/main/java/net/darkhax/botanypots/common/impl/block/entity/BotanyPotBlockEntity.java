// Stand-in for Botany Pots' BotanyPotBlockEntity: soil, seed and tool slots and 12 storage slots; each tick a planted
// crop's harvest goes to storage and storage is exported to the inventory below.
package net.darkhax.botanypots.common.impl.block.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.darkhax.bookshelf.common.api.util.IGameplayHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BotanyPotBlockEntity extends BlockEntity {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(15, ItemStack.EMPTY));
    /** The drops of one harvest of the planted crop. */
    public final List<ItemStack> harvest = new ArrayList<>();

    public BotanyPotBlockEntity(BlockPos pos) {
        super(null, pos, null);
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    public ItemStack getSeedItem() {
        return getItem(1);
    }

    public static void tickPot(Level level, BlockPos pos, BlockState state, BotanyPotBlockEntity pot) {
        if (!(level instanceof ServerLevel server)) {
            return;
        }
        if (!pot.getSeedItem().isEmpty()) {
            for (ItemStack drop : pot.harvest) {
                lambda$tickPot$2(pot, drop.copy());
            }
        }
        for (int slot = 3; slot < pot.items.size(); slot++) {
            ItemStack stack = pot.getItem(slot);
            if (!stack.isEmpty()) {
                pot.setItem(slot, IGameplayHelper.INSTANCE.inventoryInsert(server, pos.below(), Direction.UP, stack.copy()));
            }
        }
    }

    /** A drop goes onto matching storage stacks up to the first empty storage slot, which takes the rest. */
    public static void lambda$tickPot$2(BotanyPotBlockEntity pot, ItemStack drop) {
        for (int slot = 3; slot < pot.items.size() && !drop.isEmpty(); slot++) {
            ItemStack there = pot.getItem(slot);
            if (there.isEmpty()) {
                pot.setItem(slot, drop);
                return;
            }
            if (ItemStack.isSameItemSameComponents(there, drop)) {
                int moved = Math.min(drop.getCount(), there.getMaxStackSize() - there.getCount());
                there.grow(moved);
                drop.shrink(moved);
            }
        }
    }
}
