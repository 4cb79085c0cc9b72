/*
 * Adds celestial and divine energy input hatch blocks with their items, attaches both blocks to
 * MMR Reborn's energy input hatch block entity type, and lists them in the functional blocks tab.
 * capacity and transfer return the block's own figures when a hatch entity sits on one of these
 * blocks, and the caller's native value otherwise. Nothing takes effect until register attaches
 * the registers and listeners to a bus.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.common.block.BlockEnergyInputHatch;
import es.degrassi.mmreborn.common.block.prop.EnergyHatchSize;
import es.degrassi.mmreborn.common.entity.base.EnergyHatchEntity;
import es.degrassi.mmreborn.common.registration.EntityRegistration;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BlockEntityTypeAddBlocksEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class PackEnergyHatches {
    /**
     * Powers of two: celestial stores 67,108,864 with transfer 4,194,304; divine stores
     * 536,870,912 with transfer 33,554,432, eight times each.
     */
    private static final long CELESTIAL_CAPACITY = 64L * 1024 * 1024;
    private static final long DIVINE_CAPACITY = 512L * 1024 * 1024;
    private static final long CELESTIAL_TRANSFER = 4L * 1024 * 1024;
    private static final long DIVINE_TRANSFER = 32L * 1024 * 1024;

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("dimensional_cultivation_core");
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dimensional_cultivation_core");

    public static final DeferredBlock<HighTierInputHatch> CELESTIAL = BLOCKS.register(
            "energy_input_hatch_celestial", () -> new HighTierInputHatch(CELESTIAL_CAPACITY, CELESTIAL_TRANSFER));
    public static final DeferredBlock<HighTierInputHatch> DIVINE = BLOCKS.register(
            "energy_input_hatch_divine", () -> new HighTierInputHatch(DIVINE_CAPACITY, DIVINE_TRANSFER));

    static {
        // Runs after the field initialisers above, so CELESTIAL and DIVINE are already set; moving
        // this block above them would pass null.
        ITEMS.registerSimpleBlockItem(CELESTIAL);
        ITEMS.registerSimpleBlockItem(DIVINE);
    }

    private PackEnergyHatches() {}

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        bus.addListener(PackEnergyHatches::validBlocks);
        bus.addListener(PackEnergyHatches::creativeTab);
    }

    private static void validBlocks(BlockEntityTypeAddBlocksEvent event) {
        // The new hatch blocks reuse MMR Reborn's energy input hatch block entity type.
        event.modify(EntityRegistration.ENERGY_INPUT_HATCH.get(), CELESTIAL.get(), DIVINE.get());
    }

    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // Both hatches go to the functional blocks tab only.
        if (event.getTabKey() != CreativeModeTabs.FUNCTIONAL_BLOCKS) return;
        event.accept(CELESTIAL.get());
        event.accept(DIVINE.get());
    }

    public static long capacity(EnergyHatchEntity hatch, long nativeValue) {
        // Any block other than a HighTierInputHatch falls back to nativeValue, so an ordinary
        // hatch keeps the caller's figure.
        return hatch.getBlockState().getBlock() instanceof HighTierInputHatch block ? block.capacity : nativeValue;
    }

    public static long transfer(EnergyHatchEntity hatch, long nativeValue) {
        return hatch.getBlockState().getBlock() instanceof HighTierInputHatch block ? block.transfer : nativeValue;
    }

    public static final class HighTierInputHatch extends BlockEnergyInputHatch {
        private final long capacity;
        private final long transfer;

        private HighTierInputHatch(long capacity, long transfer) {
            // Built on the ULTIMATE size; the figures shown and returned by capacity and transfer
            // are this block's own.
            super(EnergyHatchSize.ULTIMATE);
            this.capacity = capacity;
            this.transfer = transfer;
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                List<Component> tooltip, TooltipFlag tooltipFlag) {
            // Does not call super, so only these three lines appear, showing this block's capacity
            // and transfer.
            tooltip.add(Component.translatable("tooltip.energyhatch.storage", capacity)
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("tooltip.energyhatch.in.accept", transfer)
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("tooltip.dimensional_cultivation_core.energy_hatch")
                    .withStyle(ChatFormatting.AQUA));
        }
    }
}
