/*
 * Carries Modular Machinery Reborn controller machine ids through Building Gadgets 2 copy and
 * paste. capture reads the machine from a controller block entity into a StatePos, carry passes it
 * between entries, write and read store it in NBT under KEY, and item builds the matching
 * controller item. The id lives on objects through GadgetControllerIdentity, cast from Object, so
 * every value passed in must implement it. safeCopy drops controllers with unknown ids from
 * copy-paste gadgets. same and takeController compare controller items with their components, so
 * only the right machine type is pulled, even from nested containers.
 */
package com.altarel.dimensionalcultivationcore.compat;

import com.direwolf20.buildinggadgets2.common.items.GadgetCopyPaste;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.altarel.dimensionalcultivationcore.api.GadgetControllerIdentity;

import es.degrassi.mmreborn.ModularMachineryReborn;
import es.degrassi.mmreborn.common.block.BlockController;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.item.ControllerItem;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.items.IItemHandler;

public final class GadgetControllers {
    public static final String KEY = "dc_controller_machine";
    public static final String MAP_KEY = "dc_controller_machines";

    private GadgetControllers() {
    }

    public static boolean controller(BlockState state) {
        return state != null && state.getBlock() instanceof BlockController;
    }

    /**
     * Returns null for null, for values over 256 characters and for values that do not parse as a
     * resource location, so storing such a value clears the identity.
     */
    public static String valid(String value) {
        return value != null && value.length() <= 256 && ResourceLocation.tryParse(value) != null ? value : null;
    }

    public static String identity(Object value) {
        // Throws ClassCastException if the value does not implement GadgetControllerIdentity.
        return ((GadgetControllerIdentity) value).dc$getMachine();
    }

    public static void identity(Object value, String machine) {
        ((GadgetControllerIdentity) value).dc$setMachine(valid(machine));
    }

    public static void capture(StatePos entry, Level level, BlockPos worldPos) {
        // Only records an id when the block is a controller and its block entity is a machine
        // controller.
        if (controller(entry.state) && level.getBlockEntity(worldPos) instanceof MachineControllerEntity be) {
            identity(entry, be.getFoundMachine().getRegistryName().toString());
        }
    }

    public static StatePos carry(StatePos from, StatePos to) {
        if (controller(from.state) && controller(to.state)) {
            // Copies the id only between two controller entries; otherwise to comes back
            // untouched.
            identity(to, identity(from));
        }
        return to;
    }

    public static void write(Object value, CompoundTag tag) {
        String id = identity(value);
        if (id != null) {
            tag.putString(KEY, id);
        }
    }

    public static void read(Object value, CompoundTag tag) {
        // A missing or non-string entry clears the identity.
        identity(value, tag.contains(KEY, Tag.TAG_STRING) ? tag.getString(KEY) : null);
    }

    public static boolean known(StatePos entry) {
        String id = identity(entry);
        // Known means the dummy machine's id or any registered machine id.
        return id != null && (id.equals(DynamicMachine.DUMMY.getRegistryName().toString())
                || ModularMachineryReborn.MACHINES.containsKey(ResourceLocation.parse(id)));
    }

    public static ItemStack item(StatePos entry) {
        // EMPTY for non-controllers and for controllers with no id.
        return controller(entry.state) && identity(entry) != null
                ? ControllerItem.makeMachineItem(ResourceLocation.parse(identity(entry))) : ItemStack.EMPTY;
    }

    /**
     * Copies the list only once the first unknown controller appears, so the original list is
     * returned when nothing is dropped; [a, C, b] with unknown controller C gives [a] at index 1,
     * then [a, b].
     */
    public static ArrayList<StatePos> safeCopy(ArrayList<StatePos> entries, ItemStack gadget, Player player) {
        if (!(gadget.getItem() instanceof GadgetCopyPaste)) {
            return entries;
        }

        ArrayList<StatePos> filtered = null;
        for (int i = 0; i < entries.size(); i++) {
            StatePos entry = entries.get(i);
            if (controller(entry.state) && !known(entry)) {
                if (filtered == null) {
                    filtered = new ArrayList<>(entries.size());
                    filtered.addAll(entries.subList(0, i));
                }
            } else if (filtered != null) {
                filtered.add(entry);
            }
        }

        if (filtered != null) {
            player.displayClientMessage(Component.literal(
                    "Skipped an unidentified machine core. Copy the original machine again to include its type."), false);
        }

        return filtered == null ? entries : filtered;
    }

    public static boolean same(ItemStack first, ItemStack second) {
        // Non-controller items match by item alone; if either is a controller, components must
        // match too, so different machine types are not treated as equal.
        return !(first.getItem() instanceof ControllerItem) && !(second.getItem() instanceof ControllerItem)
                ? ItemStack.isSameItem(first, second) : ItemStack.isSameItemSameComponents(first, second);
    }

    public static boolean takeController(IItemHandler handler, ItemStack wanted, boolean simulate) {
        return takeController(handler, wanted, simulate, Collections.newSetFromMap(new IdentityHashMap<>()), 0);
    }

    private static boolean takeController(IItemHandler handler, ItemStack wanted, boolean simulate, Set<IItemHandler> visited, int depth) {
        // Limit recursion into nested item containers and skip handlers already searched
        if (depth > 16 || !visited.add(handler)) {
            return false;
        }

        for (int slot = 0; slot < handler.getSlots(); slot++) {
            ItemStack present = handler.getStackInSlot(slot);
            // A direct match needs the full count in one slot, confirmed by a simulated extract
            // before anything is taken.
            if (same(present, wanted) && present.getCount() >= wanted.getCount()) {
                ItemStack probe = handler.extractItem(slot, wanted.getCount(), true);
                if (same(probe, wanted) && probe.getCount() == wanted.getCount()) {
                    if (simulate) {
                        return true;
                    }
                    ItemStack taken = handler.extractItem(slot, wanted.getCount(), false);
                    if (same(taken, wanted) && taken.getCount() == wanted.getCount()) {
                        return true;
                    }
                    // If the real extract falls short, whatever came out is put back and the
                    // search stops.
                    if (!taken.isEmpty()) {
                        handler.insertItem(slot, taken, false);
                    }
                    return false;
                }
            }

            // Items that hold their own item handler are searched too, one level deeper.
            IItemHandler nested = present.getCapability(Capabilities.ItemHandler.ITEM);
            if (nested != null && takeController(nested, wanted, simulate, visited, depth + 1)) {
                return true;
            }
        }
        return false;
    }
}
