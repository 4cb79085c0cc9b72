/*
 * Registers an item handler capability on the pixie jar block entity type, when that type is
 * registered. The handler wraps the jar's own container. It shows at most one pixie dust item from
 * container slot 0, gives out one item per real extraction, and rejects all insertion. After a
 * real removal it sends a block update so the jar's change is propagated.
 */
package com.altarel.dimensionalcultivationcore.compat;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.IItemHandler;

/** Exposes Ice and Fire Pixie Jars as one-slot pixie dust sources. */
public final class PixieJarAutomation {
    private static final ResourceLocation DUST = ResourceLocation.parse("iceandfire:pixie_dust");

    private PixieJarAutomation() {
    }

    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        // If the type is absent, no capability is registered. A jar that is not a WorldlyContainer
        // gets null, meaning no handler.
        BuiltInRegistries.BLOCK_ENTITY_TYPE.getOptional(ResourceLocation.parse("iceandfire:pixie_jar")).ifPresent(type ->
                event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type,
                        (jar, side) -> jar instanceof WorldlyContainer container ? new DustOutput(jar, container) : null));
    }

    private record DustOutput(BlockEntity jar, WorldlyContainer inventory) implements IItemHandler {
        @Override public int getSlots() { return 1; }
        @Override public ItemStack getStackInSlot(int slot) {
            // Slots other than 0, and jars already removed, always read as empty.
            if (slot != 0 || jar.isRemoved()) return ItemStack.EMPTY;
            ItemStack dust = inventory.getItem(0);
            return dust.isEmpty() || !BuiltInRegistries.ITEM.getKey(dust.getItem()).equals(DUST)
                    ? ItemStack.EMPTY
                    : dust.copyWithCount(1);
        }
        /**
         * The stack is handed back unchanged, so nothing is ever inserted.
         */
        @Override public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) { return stack; }
        @Override public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (amount <= 0) return ItemStack.EMPTY;
            ItemStack available = getStackInSlot(slot);
            // Simulation returns the one-item preview without touching the container.
            if (available.isEmpty() || simulate) return available;
            // Removes exactly one item, whatever amount was requested.
            ItemStack result = inventory.removeItem(0, 1);
            // Runs only when something was actually removed and the jar has a level. Flag 3 is the
            // standard block update flag combination.
            if (!result.isEmpty() && jar.getLevel() != null)
                jar.getLevel().sendBlockUpdated(jar.getBlockPos(), jar.getBlockState(), jar.getBlockState(), 3);
            return result;
        }
        /**
         * Matches the one-item view, and any other slot reports no capacity.
         */
        @Override public int getSlotLimit(int slot) { return slot == 0 ? 1 : 0; }
        @Override public boolean isItemValid(int slot, ItemStack stack) { return false; }
    }
}
