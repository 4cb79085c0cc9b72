/*
 * Checks two fluid behaviours of the machine tank hatch. Placing a stack of fluid-holding items in
 * the filter slot becomes a single water-bucket icon and a one-unit water filter, announced by
 * exactly one update packet. A tank filled past its capacity refuses more fluid but keeps the
 * excess. The test item's only fluid comes from a capability registered on it that reports 500
 * water in one tank.
 */
package com.altarel.dimensionalcultivationcore.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.degrassi.mmreborn.common.entity.base.FluidTankEntity;
import es.degrassi.mmreborn.common.manager.handler.slot.HybridTank;
import es.degrassi.mmreborn.common.network.server.SUpdateFilterInvPacket;
import es.degrassi.mmreborn.common.registration.BlockRegistration;
import es.degrassi.mmreborn.common.registration.EntityRegistration;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MmrTanksTest {
    @BeforeAll
    static void boot() {
        // Boots the game environment once for the class, before any registry, capability or level
        // call below.
        StandInLoader.boot();
    }

    @Test
    void fluidFilterTakesOneBucketIconOnceAndOverfilledTanksKeepTheirExcess() {
        Item cell = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("test:water_cell"), new Item(new Item.Properties()));
        // Gives the cell a fluid-handler capability with one tank of 500 water. The filter keeps
        // only the fluid type, so the icon count and filter amount below are 1, not 3 cells or 500
        // units.
        new RegisterCapabilitiesEvent().registerItem(Capabilities.FluidHandler.ITEM, (stack, context) -> new IFluidHandlerItem() {
            public int getTanks() {
                return 1;
            }

            public FluidStack getFluidInTank(int tank) {
                return new FluidStack(Fluids.WATER, 500);
            }
        }, cell);
        ServerLevel level = new ServerLevel(new MinecraftServer(), Level.OVERWORLD);
        FluidTankEntity tank = new FluidTankEntity(EntityRegistration.FLUID_INPUT_HATCH.get(), BlockPos.ZERO,
                BlockRegistration.CONTROLLER.get().defaultBlockState());
        level.setBlockEntity(tank);
        // Empties the shared packet log so the size check below counts only what the filter change
        // sends.
        PacketDistributor.SENT.clear();
        tank.getFilterInventory().setItem(0, new ItemStack(cell, 3));
        ItemStack icon = tank.getFilterInventory().getInventory().getFirst().getItemStack();
        assertSame(Items.WATER_BUCKET, icon.getItem());
        assertEquals(1, icon.getCount());
        assertSame(Fluids.WATER, tank.getFilter().getFluid());
        assertEquals(1, tank.getFilter().getAmount());
        assertEquals(1, PacketDistributor.SENT.size());
        // Identity check: the packet carries the very stack object used as the icon, not an equal
        // copy.
        assertTrue(PacketDistributor.SENT.getFirst() instanceof SUpdateFilterInvPacket packet && packet.stack() == icon);

        // With capacity 1000, setFluid puts in 1500, past capacity. A fill then accepts 0 and the
        // 500 excess stays. At 900, the same fill of 300 accepts only the 100 that reaches
        // capacity.
        HybridTank hybrid = new HybridTank(1000);
        hybrid.setFluid(new FluidStack(Fluids.WATER, 1500));
        assertEquals(0, hybrid.fill(new FluidStack(Fluids.WATER, 100), IFluidHandler.FluidAction.EXECUTE));
        assertEquals(1500, hybrid.getFluidAmount());
        hybrid.setFluid(new FluidStack(Fluids.WATER, 900));
        assertEquals(100, hybrid.fill(new FluidStack(Fluids.WATER, 300), IFluidHandler.FluidAction.EXECUTE));
    }
}
