// Stand-in for Ender IO's SlicerBlockEntity: its inventory, the slot filters of its layout (axe, shears) and its
// crafting task host.
package com.enderio.enderio.content.machines.slicer;

import com.enderio.enderio.foundation.inventory.SingleSlotAccess;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

public class SlicerBlockEntity extends BlockEntity {
    public static final SingleSlotAccess AXE = new SingleSlotAccess(6);
    public static final SingleSlotAccess SHEARS = new SingleSlotAccess(7);
    private static final TagKey<Item> AXES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("axes"));
    private static final TagKey<Item> TOOLS_SHEAR = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", "tools/shear"));

    private final ItemStackHandler inventory = new ItemStackHandler(8);
    private final SlicerBlockEntity$1 craftingTaskHost = new SlicerBlockEntity$1(this);

    public SlicerBlockEntity(BlockPos pos, BlockState state) {
        // The block entity type is null in this stub, unlike Ender IO's slicer, which passes its
        // own registered block entity type.
        super(null, pos, state);
    }

    public boolean validAxe(int slot, ItemStack stack) {
        return stack.is(AXES);
    }

    public static boolean lambda$createInventoryLayout$0(Integer slot, ItemStack stack) {
        return stack.is(TOOLS_SHEAR);
    }

    /** The filters of the axe and shears slots. */
    public List<BiPredicate<Integer, ItemStack>> createInventoryLayout() {
        return List.of(this::validAxe, SlicerBlockEntity::lambda$createInventoryLayout$0);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    public SlicerBlockEntity$1 getCraftingTaskHost() {
        return craftingTaskHost;
    }
}
