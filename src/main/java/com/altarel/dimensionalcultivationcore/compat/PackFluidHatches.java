/*
 * Adds four fluid hatch blocks, two input and two output, each with a block item, and attaches
 * them to the library's existing fluid input and output hatch block entity types. It also lists
 * them in the functional blocks creative tab. Each block stores its own tank capacity. capacity()
 * lets a caller holding a hatch block entity swap the native tank size for that stored value.
 * register must receive the mod event bus so that the deferred registers and both listeners get
 * attached.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.common.block.BlockFluidInputHatch;
import es.degrassi.mmreborn.common.block.BlockFluidOutputHatch;
import es.degrassi.mmreborn.common.block.prop.FluidHatchSize;
import es.degrassi.mmreborn.common.entity.base.BlockEntitySynchronized;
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

public final class PackFluidHatches {
    /**
     * Both registers use the mod's namespace, so block ids and item ids match, as in
     * dimensional_cultivation_core:fluid_input_hatch_divine.
     */
    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("dimensional_cultivation_core");
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dimensional_cultivation_core");

    /**
     * The divine tier doubles the celestial capacity, 128,000 against 64,000, and each output
     * hatch mirrors its input counterpart.
     */
    public static final DeferredBlock<HighTierInputHatch> CELESTIAL = BLOCKS.register("fluid_input_hatch_celestial",
            () -> new HighTierInputHatch(64_000));
    public static final DeferredBlock<HighTierInputHatch> DIVINE = BLOCKS.register("fluid_input_hatch_divine",
            () -> new HighTierInputHatch(128_000));
    public static final DeferredBlock<HighTierOutputHatch> CELESTIAL_OUTPUT = BLOCKS.register("fluid_output_hatch_celestial",
            () -> new HighTierOutputHatch(64_000));
    public static final DeferredBlock<HighTierOutputHatch> DIVINE_OUTPUT = BLOCKS.register("fluid_output_hatch_divine",
            () -> new HighTierOutputHatch(128_000));

    static {
        // Each block item shares its block's registry name and uses default item properties.
        ITEMS.registerSimpleBlockItem(CELESTIAL);
        ITEMS.registerSimpleBlockItem(DIVINE);
        ITEMS.registerSimpleBlockItem(CELESTIAL_OUTPUT);
        ITEMS.registerSimpleBlockItem(DIVINE_OUTPUT);
    }

    private PackFluidHatches() {
    }

    /**
     * Registration order here is registers first, then listeners. Nothing in the shown code
     * depends on that order.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        bus.addListener(PackFluidHatches::validBlocks);
        bus.addListener(PackFluidHatches::creativeTab);
    }

    private static void validBlocks(BlockEntityTypeAddBlocksEvent event) {
        // Adds the new blocks to the valid blocks of the existing hatch block entity types.
        // Without this, those types would not accept block entities placed on these blocks.
        event.modify(EntityRegistration.FLUID_INPUT_HATCH.get(), CELESTIAL.get(), DIVINE.get());
        event.modify(EntityRegistration.FLUID_OUTPUT_HATCH.get(), CELESTIAL_OUTPUT.get(), DIVINE_OUTPUT.get());
    }

    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        // Other tabs are ignored, so each item appears in only this tab.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(CELESTIAL.get());
            event.accept(DIVINE.get());
            event.accept(CELESTIAL_OUTPUT.get());
            event.accept(DIVINE_OUTPUT.get());
        }
    }

    /**
     * Returns the stored capacity when the hatch sits on one of these blocks. Otherwise the
     * caller's own value is passed through. For example, a hatch on a DIVINE block returns 128000
     * whatever nativeValue is.
     */
    public static int capacity(BlockEntitySynchronized hatch, int nativeValue) {
        if (hatch.getBlockState().getBlock() instanceof HighTierInputHatch inputBlock) return inputBlock.capacity;
        if (hatch.getBlockState().getBlock() instanceof HighTierOutputHatch outputBlock) return outputBlock.capacity;
        return nativeValue;
    }

    public static final class HighTierInputHatch extends BlockFluidInputHatch {
        private final int capacity;

        private HighTierInputHatch(int capacity) {
            // The superclass always gets VACUUM. The real size lives in capacity and takes effect
            // only where capacity() is consulted.
            super(FluidHatchSize.VACUUM);
            this.capacity = capacity;
        }

        /**
         * super is not called, so these two lines fully replace the inherited tooltip.
         */
        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
            // The first line shows the stored capacity through the shared tank-info translation
            // key.
            tooltip.add(Component.translatable("tooltip.fluidhatch.tank.info", capacity).withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable("tooltip.dimensional_cultivation_core.fluid_hatch").withStyle(ChatFormatting.AQUA));
        }
    }

    public static final class HighTierOutputHatch extends BlockFluidOutputHatch {
        private final int capacity;

        private HighTierOutputHatch(int capacity) {
            // Same pattern as the input hatch: a fixed VACUUM size for the superclass, plus a
            // separately stored capacity.
            super(FluidHatchSize.VACUUM);
            this.capacity = capacity;
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
            tooltip.add(Component.translatable("tooltip.fluidhatch.tank.info", capacity).withStyle(ChatFormatting.GRAY));
            // The second tooltip line uses an output-specific key, which is the only difference
            // from the input hatch tooltip.
            tooltip.add(Component.translatable("tooltip.dimensional_cultivation_core.fluid_output_hatch").withStyle(ChatFormatting.AQUA));
        }
    }
}
