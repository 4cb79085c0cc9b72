/*
 * Checks machine behaviour of the infuser and the dissolution chamber. Items left in the infuser's
 * tank slots are moved back to its main inventories on the twentieth tick, and finishing an
 * infuser craft re-checks the inputs. Only the infuser's tank interaction slot refuses empty
 * buckets, and a dissolution chamber recipe check made within a tick is reused until the server
 * ticks. Each test instance has its own server and level, and infuser() binds the entity to that
 * level so ticks and recipe lookups use that server's recipe manager.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.buuz135.industrial.block.core.tile.DissolutionChamberTile;
import com.buuz135.industrial.recipe.DissolutionChamberRecipe;
import com.hrznstudio.titanium.component.bundle.TankInteractionBundle;
import com.hrznstudio.titanium.component.inventory.InventoryComponent;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.fluids.FluidStack;
import net.yxiao233.ifeu.common.block.entity.InfuserEntity;
import net.yxiao233.ifeu.common.recipe.InfuserRecipe;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IndustrialMachineMixinsTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    @BeforeAll
    static void boot() {
        StandInLoader.boot();
    }

    private InfuserEntity infuser() {
        InfuserEntity infuser = new InfuserEntity(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        infuser.setLevel(level);
        return infuser;
    }

    /**
     * Finds an inventory component by its name; orElseThrow makes a misspelled slot name fail the
     * test instead of returning null.
     */
    private static InventoryComponent<InfuserEntity> slot(InfuserEntity infuser, String name) {
        return infuser.getMultiInventoryComponent().getInventoryHandlers().stream()
                .filter(inventory -> inventory.getName().equals(name)).findFirst().orElseThrow();
    }

    private void tick(InfuserEntity infuser) {
        // Runs exactly one server tick of the infuser per call, so the loop below counts ticks
        // precisely.
        infuser.serverTick(level, BlockPos.ZERO, infuser.getBlockState(), infuser);
    }

    @Test
    void strandedBucketsGoBackToTheInfuserInventoriesEveryTwentyTicks() {
        InfuserEntity infuser = infuser();
        slot(infuser, "tank_input").setStackInSlot(0, new ItemStack(Items.BUCKET));
        slot(infuser, "tank_output").setStackInSlot(0, new ItemStack(Items.WATER_BUCKET));
        // After nineteen ticks nothing has moved yet; the twentieth moves the empty bucket to
        // input and the water bucket to output and empties both tank slots.
        for (int i = 0; i < 19; i++) {
            tick(infuser);
        }
        assertTrue(slot(infuser, "input").getStackInSlot(0).isEmpty());
        tick(infuser);
        assertTrue(slot(infuser, "input").getStackInSlot(0).is(Items.BUCKET));
        assertTrue(slot(infuser, "output").getStackInSlot(0).is(Items.WATER_BUCKET));
        assertTrue(slot(infuser, "tank_input").getStackInSlot(0).isEmpty());
        assertTrue(slot(infuser, "tank_output").getStackInSlot(0).isEmpty());
    }

    @Test
    void infuserFinishesOnlyWhileItsInputsStillMatchTheRecipe() {
        // Recipe: one stick plus 1000 mB of water makes one iron ingot.
        server.getRecipeManager().add(InfuserRecipe.TYPE, new RecipeHolder<>(ResourceLocation.parse("ifeu:test"),
                new InfuserRecipe(new ItemStack(Items.STICK), new FluidStack(Fluids.WATER, 1000), new ItemStack(Items.IRON_INGOT))));
        InfuserEntity infuser = infuser();
        // Two sticks and 2000 mB are enough for two crafts, but the first tick completes only one,
        // giving an output of 1.
        slot(infuser, "input").setStackInSlot(0, new ItemStack(Items.STICK, 2));
        infuser.getInputFluid().setFluid(new FluidStack(Fluids.WATER, 2000));
        tick(infuser);
        assertEquals(1, slot(infuser, "output").getStackInSlot(0).getCount());
        // The finish action is captured first and the input cleared afterwards, so running it must
        // re-check the inputs. Output stays at 1 and the fluid stays at the 1000 mB left by the
        // first craft.
        Runnable finish = infuser.onFinish();
        slot(infuser, "input").setStackInSlot(0, ItemStack.EMPTY);
        assertFalse(infuser.canIncrease());
        finish.run();
        assertEquals(1, slot(infuser, "output").getStackInSlot(0).getCount());
        assertEquals(1000, infuser.getInputFluid().getFluid().getAmount());
    }

    @Test
    void onlyTheInfuserTankSlotRefusesAndHoldsEmptyBuckets() {
        InfuserEntity infuser = infuser();
        // Identical tank interaction bundles on the infuser and on a dissolution chamber, so any
        // difference in behaviour comes from the owning machine.
        TankInteractionBundle<InfuserEntity> tank = new TankInteractionBundle<>(Optional::empty, 0, 0, infuser, 10);
        DissolutionChamberTile chamber = new DissolutionChamberTile(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        TankInteractionBundle<DissolutionChamberTile> other = new TankInteractionBundle<>(Optional::empty, 0, 0, chamber, 10);
        ItemStack bucket = new ItemStack(Items.BUCKET);
        // The infuser's tank slot hands back the same bucket instance, meaning it took nothing,
        // while the chamber's slot accepts it whole.
        assertSame(bucket, tank.getInventoryComponents().getFirst().insertItem(0, bucket, false));
        assertTrue(other.getInventoryComponents().getFirst().insertItem(0, bucket, false).isEmpty());
        // With a bucket forced into the slot, the infuser's simulated output is empty while the
        // chamber still offers the bucket.
        tank.getInventoryComponents().getFirst().setStackInSlot(0, bucket.copy());
        assertTrue(tank.getOutputStack(true).isEmpty());
        assertTrue(other.getOutputStack(true).is(Items.BUCKET));
    }

    @Test
    void dissolutionRecipeCheckIsSkippedWithinATickWhileInputsAreUnchanged() {
        DissolutionChamberTile chamber = new DissolutionChamberTile(BlockPos.ZERO, Blocks.AIR.defaultBlockState());
        chamber.setLevel(level);
        chamber.getInput().getInventory().setStackInSlot(0, new ItemStack(Items.CACTUS));
        // This first check runs with a cactus input while no recipe exists yet.
        chamber.checkForRecipe();
        server.getRecipeManager().add(DissolutionChamberRecipe.TYPE,
                new RecipeHolder<>(ResourceLocation.parse("industrialforegoing:test"), new DissolutionChamberRecipe(Items.CACTUS)));
        // The recipe now exists, but a check in the same tick with unchanged inputs still finds
        // nothing, showing the earlier miss is reused.
        chamber.checkForRecipe();
        assertNull(chamber.getCurrentRecipe());
        // After one server tick the check runs again and finds the cactus recipe.
        server.tickServer(() -> true);
        chamber.checkForRecipe();
        assertEquals(Items.CACTUS, chamber.getCurrentRecipe().input());
    }
}
