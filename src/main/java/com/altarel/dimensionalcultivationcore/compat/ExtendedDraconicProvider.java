/*
 * Adds an AE2 pattern provider block, its item and its block entity type under the mod's
 * namespace, all attached by register. Common setup then binds the block to the type and ties the
 * type to the item; capability registration exposes the entity as a grid node host and its logic's
 * return inventory; the item joins the functional blocks tab. Each entity runs Draconic pattern
 * provider logic while opening ExtendedAE's pattern provider menu.
 */
package com.altarel.dimensionalcultivationcore.compat;

import appeng.api.AECapabilities;
import appeng.api.stacks.AEItemKey;
import appeng.block.crafting.PatternProviderBlock;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.blockentity.crafting.PatternProviderBlockEntity;
import appeng.helpers.patternprovider.PatternProviderLogic;
import appeng.menu.ISubMenu;
import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuHostLocator;

import com.ae2draconicfusion.autocrafter.ae2.DraconicPatternProviderLogic;
import com.glodblock.github.extendedae.container.ContainerExPatternProvider;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Extended pattern provider whose logic comes from the Draconic fusion autocrafter. */
public final class ExtendedDraconicProvider {
    /**
     * Registry path shared by the block, the block entity type and the simple block item.
     */
    public static final String NAME = "extended_draconic_pattern_provider";
    /**
     * Translation key getName falls back to when no custom name is set.
     */
    private static final String TITLE = "block.dimensional_cultivation_core.extended_draconic_pattern_provider";

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("dimensional_cultivation_core");
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dimensional_cultivation_core");
    private static final DeferredRegister<BlockEntityType<?>> TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "dimensional_cultivation_core");

    public static final DeferredBlock<ProviderBlock> BLOCK =
            BLOCKS.register(NAME, ProviderBlock::new);
    public static final DeferredItem<BlockItem> ITEM =
            ITEMS.registerSimpleBlockItem(BLOCK);

    /**
     * The supplier calls BLOCK.get(), so it may run only after the block has been registered.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PatternProviderBlockEntity>> TYPE =
            TYPES.register(NAME, () -> BlockEntityType.Builder
                    .<PatternProviderBlockEntity>of(ProviderEntity::new, BLOCK.get())
                    .build(null));

    private ExtendedDraconicProvider() {
    }

    /** Registers the block, item and block entity type together with their setup listeners. */
    public static void register(IEventBus bus) {
        // Nothing is registered until this runs; the deferred registers and the three listeners
        // all attach to the given bus.
        BLOCKS.register(bus);
        ITEMS.register(bus);
        TYPES.register(bus);
        bus.addListener(ExtendedDraconicProvider::setup);
        bus.addListener(ExtendedDraconicProvider::caps);
        bus.addListener(ExtendedDraconicProvider::creative);
    }

    private static void setup(FMLCommonSetupEvent event) {
        // Deferred to enqueueWork, after the registries are filled, since bind and the item link
        // both resolve TYPE and ITEM.
        event.enqueueWork(() -> {
            BLOCK.get().bind();
            AEBaseBlockEntity.registerBlockEntityItem(TYPE.get(), ITEM.get());
        });
    }

    private static void caps(RegisterCapabilitiesEvent event) {
        // The entity itself is the grid node host; the context argument is ignored.
        event.registerBlockEntity(AECapabilities.IN_WORLD_GRID_NODE_HOST, TYPE.get(),
                (be, context) -> be);
        // Every side gets the logic's return inventory; the side argument is ignored.
        event.registerBlockEntity(AECapabilities.GENERIC_INTERNAL_INV, TYPE.get(),
                (be, side) -> be.getLogic().getReturnInv());
    }

    private static void creative(BuildCreativeModeTabContentsEvent event) {
        // The item is added to the functional blocks tab only.
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ITEM.get());
        }
    }

    public static final class ProviderBlock extends PatternProviderBlock {
        /**
         * Attaches TYPE to this block with no tickers; called from common setup, once TYPE can be
         * resolved.
         */
        void bind() {
            setBlockEntity(PatternProviderBlockEntity.class, TYPE.get(), null, null);
        }

        @Override
        public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
            return new ItemStack(ITEM.get());
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                List<Component> tooltip, TooltipFlag flags) {
            // Keeps the inherited tooltip lines, then appends the slot and fusion lines.
            super.appendHoverText(stack, context, tooltip, flags);
            tooltip.add(Component.translatable("tooltip.dimensional_cultivation_core.extended_draconic.slots")
                    .withStyle(ChatFormatting.LIGHT_PURPLE));
            tooltip.add(Component.translatable("tooltip.dimensional_cultivation_core.extended_draconic.fusion")
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    public static final class ProviderEntity extends PatternProviderBlockEntity implements ExtendedDraconicHost {
        public ProviderEntity(BlockPos pos, BlockState state) {
            // Always passes TYPE instead of taking a type parameter.
            super(TYPE.get(), pos, state);
        }

        @Override
        protected PatternProviderLogic createLogic() {
            // Replaces the inherited logic with the Draconic fusion logic, bound to this entity's
            // grid node.
            return new DraconicPatternProviderLogic(getMainNode(), this);
        }

        @Override
        public AEItemKey getTerminalIcon() {
            // Terminals and the main menu show this block's item as the icon.
            return AEItemKey.of(ITEM.get());
        }

        @Override
        public ItemStack getMainMenuIcon() {
            return new ItemStack(ITEM.get());
        }

        @Override
        public void openMenu(Player player, MenuHostLocator locator) {
            // Opens ExtendedAE's pattern provider menu type; returnToMainMenu below goes back to
            // the same type.
            MenuOpener.open(ContainerExPatternProvider.TYPE, player, locator);
        }

        @Override
        public void returnToMainMenu(Player player, ISubMenu submenu) {
            MenuOpener.returnTo(ContainerExPatternProvider.TYPE, player, submenu.getLocator());
        }

        @Override
        public Component getName() {
            // A custom name wins; otherwise TITLE is shown, and getDisplayName returns the same.
            return this.hasCustomName() ? this.getCustomName() : Component.translatable(TITLE);
        }

        @Override
        public Component getDisplayName() {
            return getName();
        }
    }
}
