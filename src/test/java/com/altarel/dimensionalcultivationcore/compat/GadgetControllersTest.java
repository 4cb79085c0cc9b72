/*
 * Exercises GadgetControllers through the copy-paste gadget flow for machine controller blocks. A
 * formed controller is copied, sent through an NBT round trip and rotated. It is then pasted only
 * when a matching controller item can be taken from the player's inventory, including from inside
 * a pouch, and a controller item is handed back when the block is removed. Other tests check that
 * the machine id attached to StatePos entries and placeholder block entities survives tags,
 * rotation and save/load, and that invalid ids are dropped. The nested container search is checked
 * for its depth limit and for ending on cycles. The machines and block state set up once in boot
 * are shared by every test.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.direwolf20.buildinggadgets2.common.blockentities.RenderBlockBE;
import com.direwolf20.buildinggadgets2.common.events.ServerTickHandler;
import com.direwolf20.buildinggadgets2.common.items.GadgetCopyPaste;
import com.direwolf20.buildinggadgets2.common.worlddata.BG2Data;
import com.direwolf20.buildinggadgets2.util.BuildingUtils;
import com.direwolf20.buildinggadgets2.util.GadgetNBT;
import com.direwolf20.buildinggadgets2.util.datatypes.StatePos;
import com.direwolf20.buildinggadgets2.util.modes.Copy;
import com.mojang.authlib.GameProfile;
import es.degrassi.mmreborn.ModularMachineryReborn;
import es.degrassi.mmreborn.api.Pattern;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.item.ControllerItem;
import es.degrassi.mmreborn.common.machine.DynamicMachine;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GadgetControllersTest {
    /**
     * Two distinct machine ids: the PRESS item in slot 2 is a decoy whose count must stay at 1
     * through paste and removal.
     */
    private static final ResourceLocation SMELTER = ResourceLocation.parse("modular_machinery_reborn:smelter");
    private static final ResourceLocation PRESS = ResourceLocation.parse("modular_machinery_reborn:press");
    private static DynamicMachine smelter;
    private static BlockState controller;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        // Registering both machines in MACHINES lets the copy, paste and refund paths resolve them
        // by id; smelter is kept so the pasted entity can be compared by identity.
        smelter = new DynamicMachine(SMELTER, new Structure(new Pattern(Map.of())));
        ModularMachineryReborn.MACHINES.put(SMELTER, smelter);
        ModularMachineryReborn.MACHINES.put(PRESS, new DynamicMachine(PRESS, new Structure(new Pattern(Map.of()))));
        controller = BlockRegistration.CONTROLLER.get().defaultBlockState();
    }

    /** Pouches whose item handlers are the mapped ones. */
    private static Item pouch(Map<ItemStack, IItemHandler> contents) {
        // Each call makes a fresh Item whose item-handler capability looks the stack up in the
        // given map; callers pass an IdentityHashMap, so only the exact ItemStack instances put
        // into it resolve, and any other stack yields null.
        Item pouch = new Item(new Item.Properties());
        new RegisterCapabilitiesEvent().registerItem(Capabilities.ItemHandler.ITEM, (stack, context) -> contents.get(stack), pouch);
        return pouch;
    }

    @Test
    void copiedControllerIsPastedWithItsMachineAgainstItsItemAndRefundedOnRemoval() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Dev"));
        BlockPos source = new BlockPos(4, 64, 4);
        level.setBlock(source, controller, 3);
        MachineControllerEntity formed = new MachineControllerEntity(source, controller);
        // Marking the entity formed with a found machine gives the copy a machine id to read from
        // the world.
        formed.setFoundMachine(smelter);
        formed.setFormed(true);
        level.setBlockEntity(formed);

        Inventory inventory = player.getInventory();
        ItemStack gadget = new ItemStack(new GadgetCopyPaste());
        GadgetNBT.setCopyStartPos(gadget, source);
        // The copy area spans the controller and the block above it, but only the controller
        // position holds a block.
        GadgetNBT.setCopyEndPos(gadget, source.above());
        inventory.setItem(0, gadget);
        // The smelter controller item sits inside a pouch rather than loose in the inventory, so
        // the paste can only succeed by searching nested containers.
        Map<ItemStack, IItemHandler> contents = new IdentityHashMap<>();
        ItemStack pouch = new ItemStack(pouch(contents));
        ItemStackHandler pouchItems = new ItemStackHandler(1);
        pouchItems.setStackInSlot(0, ControllerItem.makeMachineItem(SMELTER));
        contents.put(pouch, pouchItems);
        inventory.setItem(1, pouch);
        inventory.setItem(2, ControllerItem.makeMachineItem(PRESS));

        ArrayList<StatePos> copy = StatePos.rotate90Degrees(BG2Data.statePosListFromNBTMapArray(BG2Data.statePosListToNBTMapArray(
                new Copy().collectWorld(Direction.UP, player, source, controller))), new ArrayList<>());
        assertEquals(SMELTER, StatePos.getItemList(copy, level, player).getFirst().get(ControllerItem.MACHINE));
        BlockPos target = new BlockPos(20, 64, 20);
        // The paste only takes effect after a server tick, which is why the block entity is
        // checked after tickServer.
        BuildingUtils.build(level, player, copy, target, gadget, true);
        server.tickServer(() -> true);
        assertSame(smelter, assertInstanceOf(MachineControllerEntity.class, level.getBlockEntity(target)).getFoundMachine());
        // Success consumed the smelter item from inside the pouch, while the press item in slot 2
        // was left alone.
        assertTrue(pouchItems.getStackInSlot(0).isEmpty());
        assertEquals(1, inventory.getItem(2).getCount());

        // With the only smelter item used up, a second paste of the same copy places nothing: no
        // block and no block entity.
        BlockPos refused = new BlockPos(30, 64, 30);
        BuildingUtils.build(level, player, copy, refused, gadget, true);
        server.tickServer(() -> true);
        assertTrue(level.getBlockState(refused).isAir());
        assertNull(level.getBlockEntity(refused));

        // Removing the pasted controller gives back a smelter controller item, which lands in slot
        // 3, the first slot not already holding the gadget, the pouch or the press item.
        ServerTickHandler.remove(level, player, target, true);
        assertTrue(level.getBlockState(target).isAir());
        assertEquals(SMELTER, inventory.getItem(3).get(ControllerItem.MACHINE));
        assertEquals(1, inventory.getItem(2).getCount());

        // An id naming a machine that is not in MACHINES makes the build skip the block and tell
        // the player, as the message prefix checked below shows.
        StatePos unknown = new StatePos(controller, BlockPos.ZERO);
        GadgetControllers.identity(unknown, "modular_machinery_reborn:gone");
        BuildingUtils.build(level, player, new ArrayList<>(List.of(unknown)), refused, gadget, true);
        assertTrue(player.shownMessages.getLast().getString().startsWith("Skipped an unidentified machine core"));
    }

    @Test
    void identitySurvivesTagsRotationAndThePlaceholderAndOnlyValidIdsAreKept() {
        // The entry is given a valid machine id and an off-origin position so that rotation
        // actually moves it.
        StatePos entry = new StatePos(controller, new BlockPos(1, 0, 2));
        GadgetControllers.identity(entry, SMELTER.toString());
        ArrayList<BlockState> mapping = new ArrayList<>();
        // The list holds both tag forms, plain and palette-mapped, and rotation runs with a null
        // second list; element 1 is the mapped form, whose id must still read back after rotation.
        StatePos rotated = StatePos.rotate90Degrees(new ArrayList<>(List.of(new StatePos(entry.getTag()),
                new StatePos(entry.getTag(mapping), mapping))), null).get(1);
        assertEquals(SMELTER.toString(), GadgetControllers.identity(rotated));

        RenderBlockBE placeholder = new RenderBlockBE(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        // The placeholder renders the controller state; the id attached to it must be written by
        // saveWithoutMetadata and restored by loadWithComponents on a fresh entity.
        placeholder.setRenderData(Blocks.AIR.defaultBlockState(), controller, (byte) 1);
        GadgetControllers.identity(placeholder, SMELTER.toString());
        CompoundTag saved = placeholder.saveWithoutMetadata(null);
        RenderBlockBE loaded = new RenderBlockBE(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        loaded.loadWithComponents(saved, null);
        assertEquals(SMELTER.toString(), GadgetControllers.identity(loaded));

        // Setting a string that is not a valid resource location removes even the earlier valid
        // id, so identity returns null.
        GadgetControllers.identity(entry, "Not An Id!");
        assertNull(GadgetControllers.identity(entry));
        // Carrying from an entry that has an id onto a stone state gives the stone no id.
        StatePos stone = GadgetControllers.carry(rotated, new StatePos(Blocks.STONE.defaultBlockState(), BlockPos.ZERO));
        assertNull(GadgetControllers.identity(stone));
    }

    /** A pouch chain with the stack at the given depth below the returned handler. */
    private static IItemHandler chain(Item pouch, Map<ItemStack, IItemHandler> contents, int depth, ItemStack bottom) {
        ItemStackHandler handler = new ItemStackHandler(1);
        handler.setStackInSlot(0, bottom);
        for (int i = 0; i < depth; i++) {
            ItemStack bag = new ItemStack(pouch);
            contents.put(bag, handler);
            handler = new ItemStackHandler(1);
            handler.setStackInSlot(0, bag);
        }
        return handler;
    }

    @Test
    void nestedContainersAreSearchedSixteenLevelsDeepAndCyclesEnd() {
        Map<ItemStack, IItemHandler> contents = new IdentityHashMap<>();
        Item pouch = pouch(contents);
        ItemStack wanted = ControllerItem.makeMachineItem(SMELTER);
        // Sixteen wrapping pouches is still reachable, and seventeen is not, so the search stops
        // one level past sixteen.
        assertTrue(GadgetControllers.takeController(chain(pouch, contents, 16, wanted.copy()), wanted, false));
        assertFalse(GadgetControllers.takeController(chain(pouch, contents, 17, wanted.copy()), wanted, true));

        // A pouch whose handler holds that same pouch forms a cycle; the search must return false
        // instead of looping forever.
        ItemStackHandler loop = new ItemStackHandler(1);
        ItemStack bag = new ItemStack(pouch);
        contents.put(bag, loop);
        loop.setStackInSlot(0, bag);
        assertFalse(GadgetControllers.takeController(loop, wanted, true));
    }
}
