/*
 * Checks that the slicer machine takes Silent Gear axes and shears in its two tool slots only
 * while they still work, both when a stack is offered to a slot and when a new crafting task is
 * requested. Tools are built with 100 durability, so a damage of 100 marks them broken.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.enderio.enderio.content.machines.slicer.SlicerBlockEntity;
import java.util.List;
import java.util.function.BiPredicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.StandInLoader;
import net.silentchaos512.gear.item.gear.GearAxeItem;
import net.silentchaos512.gear.item.gear.GearShearsItem;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SlicerSilentGearMixinsTest {
    private static final Item AXE = new GearAxeItem(new Item.Properties().durability(100));
    private static final Item SHEARS = new GearShearsItem(new Item.Properties().durability(100));

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    /**
     * Returns a stack whose damage equals its full durability of 100, the broken state the slicer
     * must reject.
     */
    private static ItemStack broken(Item item) {
        ItemStack stack = new ItemStack(item);
        stack.setDamageValue(100);
        return stack;
    }

    @Test
    void slicerTakesWorkingSilentGearToolsOnly() {
        SlicerBlockEntity slicer = new SlicerBlockEntity(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        // Entry 0 of the layout guards the axe slot, index 6, and entry 1 the shears slot, index
        // 7; each predicate takes the slot index and the stack.
        List<BiPredicate<Integer, ItemStack>> layout = slicer.createInventoryLayout();
        assertTrue(layout.get(0).test(6, new ItemStack(AXE)));
        assertTrue(layout.get(1).test(7, new ItemStack(SHEARS)));
        assertFalse(layout.get(0).test(6, broken(AXE)));
        // A shears item built with no durability set is refused as well.
        assertFalse(layout.get(1).test(7, new ItemStack(new GearShearsItem(new Item.Properties()))));
    }

    @Test
    void slicerStartsNoTaskWithABrokenSilentGearTool() {
        SlicerBlockEntity slicer = new SlicerBlockEntity(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        slicer.getInventory().setStackInSlot(6, new ItemStack(AXE));
        slicer.getInventory().setStackInSlot(7, new ItemStack(SHEARS));
        // With both tools intact a task is created; breaking either one, first the shears and then
        // the axe with the shears restored, leaves no task.
        assertNotNull(slicer.getCraftingTaskHost().getNewTask());
        slicer.getInventory().setStackInSlot(7, broken(SHEARS));
        assertNull(slicer.getCraftingTaskHost().getNewTask());
        slicer.getInventory().setStackInSlot(7, new ItemStack(SHEARS));
        slicer.getInventory().setStackInSlot(6, broken(AXE));
        assertNull(slicer.getCraftingTaskHost().getNewTask());
    }
}
