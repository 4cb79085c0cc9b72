/*
 * Checks the Enchanternator's bulk inventory and its one-tick crafting. Its slot limits scale with
 * each item's own stack size, while a plain handler stays at one stack whatever limit is set. The
 * enchanternator helper loads slots 0 to 2 and installs a recipe whose result count equals the
 * level crafted. Each test therefore reads the crafted level from slot 3 and the payment from the
 * drops in slots 0 to 2.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.blakebr0.cucumber.inventory.BaseItemStackHandler;
import com.blakebr0.mysticalagriculture.api.crafting.IEnchanterRecipe;
import com.blakebr0.mysticalautomation.tileentity.EnchanternatorTileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeInput;
import net.neoforged.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MysticalBulkMachineTest {
    /**
     * Registered once in boot with a stack size of 16, so scaled limits differ visibly from those
     * of 64-stack items.
     */
    private static Item pearl;

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
        pearl = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.fromNamespaceAndPath("test", "pearl"), new Item(new Item.Properties().stacksTo(16)));
    }

    /**
     * Builds a machine with 10 iron ingots in slot 0, 10 sticks in slot 1 and the given item in
     * slot 2. Its recipe caps levels at 5 and yields that many coal blocks, or nothing at level 0.
     */
    private static EnchanternatorTileEntity enchanternator(int selectedLevel, ItemStack item) {
        EnchanternatorTileEntity machine = new EnchanternatorTileEntity(BlockPos.ZERO, null);
        machine.setSelectedLevel(selectedLevel);
        machine.getInventory().setStackInSlot(0, new ItemStack(Items.IRON_INGOT, 10));
        machine.getInventory().setStackInSlot(1, new ItemStack(Items.STICK, 10));
        machine.getInventory().setStackInSlot(2, item);
        machine.recipe = new IEnchanterRecipe() {
            @Override
            public int getMaxResultEnchantmentLevel(RecipeInput input) {
                return 5;
            }

            @Override
            public ItemStack assemble(RecipeInput input, int level) {
                return level == 0 ? ItemStack.EMPTY : new ItemStack(Items.COAL_BLOCK, level);
            }
        };
        return machine;
    }

    @Test
    void bulkSlotsScaleTheStackLimitOfEachItem() {
        // Slot 0 takes all 500 iron ingots. Slot 1 takes 128 pearls, eight times pearl's stack of
        // 16, and returns 372. Slot 2 takes one pearl stack of 16 and returns 48.
        BaseItemStackHandler inventory = new EnchanternatorTileEntity(BlockPos.ZERO, null).getInventory();
        assertTrue(inventory.insertItem(0, new ItemStack(Items.IRON_INGOT, 500), false).isEmpty());
        assertEquals(500 - 128, inventory.insertItem(1, new ItemStack(pearl, 500), false).getCount());
        assertEquals(64 - 16, inventory.insertItem(2, new ItemStack(pearl, 64), false).getCount());

        // A plain handler with a 512 limit still takes only 64 iron ingots and returns 436, so the
        // scaling comes from the Enchanternator's inventory.
        BaseItemStackHandler plain = new BaseItemStackHandler(1);
        plain.addSlotLimit(0, 512);
        assertEquals(500 - 64, plain.insertItem(0, new ItemStack(Items.IRON_INGOT, 500), false).getCount());
    }

    @Test
    void theEnchanternatorCraftsAtTheSelectedLevelAndPaysForIt() {
        EnchanternatorTileEntity machine = enchanternator(3, new ItemStack(Items.COAL, 2));
        // At level 3, one tick puts 3 coal blocks in slot 3, takes 3 from each of slots 0 and 1
        // (10 to 7) and takes one item from slot 2.
        EnchanternatorTileEntity.tick(null, BlockPos.ZERO, null, machine);
        assertEquals(3, machine.getInventory().getStackInSlot(3).getCount());
        assertEquals(7, machine.getInventory().getStackInSlot(0).getCount());
        assertEquals(7, machine.getInventory().getStackInSlot(1).getCount());
        assertEquals(1, machine.getInventory().getStackInSlot(2).getCount());

        // Level 7 exceeds the recipe maximum of 5, so 5 coal blocks are crafted and 5 ingots are
        // paid (10 to 5).
        EnchanternatorTileEntity capped = enchanternator(7, new ItemStack(Items.COAL, 2));
        EnchanternatorTileEntity.tick(null, BlockPos.ZERO, null, capped);
        assertEquals(5, capped.getInventory().getStackInSlot(3).getCount());
        assertEquals(5, capped.getInventory().getStackInSlot(0).getCount());
    }

    @Test
    void withoutAnItemToEnchantNothingIsCraftedOrPaid() {
        // An empty slot 2 yields no output and leaves all 10 ingots in slot 0.
        EnchanternatorTileEntity machine = enchanternator(3, ItemStack.EMPTY);
        EnchanternatorTileEntity.tick(null, BlockPos.ZERO, null, machine);
        assertTrue(machine.getInventory().getStackInSlot(3).isEmpty());
        assertEquals(10, machine.getInventory().getStackInSlot(0).getCount());
    }
}
