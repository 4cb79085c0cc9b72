/*
 * Registers three crown blocks with their items and adds them to the functional blocks creative
 * tab. For a formed, non-dummy machine whose registry namespace is "kubejs", it also works out the
 * single roof-centre position where a crown raises the machine's speed. The centre comes from the
 * machine structure's rotated block map. It is cached per structure and facing in a weak map that
 * is guarded by a lock on that map. multiplier reads the block at that position and returns the
 * crown's factor, or 1. roofValidationBlock lets structure checks see the expected roof block
 * instead of a crown at that same spot, so placing the crown does not unform the machine.
 */
package com.altarel.dimensionalcultivationcore.compat;

import es.degrassi.mmreborn.api.BlockIngredient;
import es.degrassi.mmreborn.api.PartialBlockState;
import es.degrassi.mmreborn.api.Structure;
import es.degrassi.mmreborn.common.entity.MachineControllerEntity;
import es.degrassi.mmreborn.common.machine.DynamicMachine;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Crown blocks placed at the roof centre of a machine multiply its speed. */
public final class RoofAcceleration {
    /**
     * Both registers use the mod namespace and only take effect once register(bus) attaches them
     * to an event bus.
     */
    private static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("dimensional_cultivation_core");
    private static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("dimensional_cultivation_core");

    /**
     * The constructor arguments are the speed factor and the chapter shown in the tooltip. For
     * example, a meridian crown doubles speed and its tooltip cites chapter 5.
     */
    public static final DeferredBlock<CrownBlock> MERIDIAN = BLOCKS.register(
            "meridian_acceleration_crown", () -> new CrownBlock(2, 5));
    public static final DeferredBlock<CrownBlock> CELESTIAL = BLOCKS.register(
            "celestial_acceleration_crown", () -> new CrownBlock(4, 7));
    public static final DeferredBlock<CrownBlock> SOVEREIGN = BLOCKS.register(
            "sovereign_acceleration_crown", () -> new CrownBlock(8, 9));

    /**
     * Keys are weak, so structures that are no longer referenced can be collected. The inner
     * EnumMap stores the Optional result per facing, so an empty answer is cached too and never
     * recomputed. WeakHashMap is not thread-safe, which is why every access is synchronized on it.
     */
    private static final Map<Structure, EnumMap<Direction, Optional<BlockPos>>> OFFSETS =
            new WeakHashMap<>();

    static {
        // Block items are queued during class initialisation, before ITEMS can be attached to the
        // bus.
        ITEMS.registerSimpleBlockItem(MERIDIAN);
        ITEMS.registerSimpleBlockItem(CELESTIAL);
        ITEMS.registerSimpleBlockItem(SOVEREIGN);
    }

    private RoofAcceleration() {}

    /**
     * Attaches both deferred registers and the creative tab listener to the given bus.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        bus.addListener(RoofAcceleration::creativeTab);
    }

    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(MERIDIAN.get());
            event.accept(CELESTIAL.get());
            event.accept(SOVEREIGN.get());
        }
    }

    /**
     * Returns the crown position relative to the controller for this structure and facing. Both
     * cache levels are filled lazily inside the lock.
     */
    public static Optional<BlockPos> roofOffset(Structure structure, Direction facing) {
        synchronized (OFFSETS) {
            EnumMap<Direction, Optional<BlockPos>> rotations = OFFSETS.computeIfAbsent(
                    structure, ignored -> new EnumMap<>(Direction.class));
            return rotations.computeIfAbsent(
                    facing, direction -> calculateOffset(structure, direction));
        }
    }

    /**
     * Takes the bounding box of every non-wildcard position in the rotated structure and picks the
     * top-layer centre. The positions are relative to the controller, which is why the origin
     * itself is rejected further down.
     */
    private static Optional<BlockPos> calculateOffset(Structure structure, Direction facing) {
        int minX = Integer.MAX_VALUE;
        int minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        int maxZ = Integer.MIN_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Map.Entry<BlockPos, BlockIngredient> entry
                : structure.getBlocks(facing).entrySet()) {
            // Wildcard entries are skipped so that padding does not widen the box.
            if (entry.getValue().equals(BlockIngredient.ANY)) continue;
            BlockPos p = entry.getKey();
            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minZ = Math.min(minZ, p.getZ());
            maxZ = Math.max(maxZ, p.getZ());
            maxY = Math.max(maxY, p.getY());
        }
        // An empty structure leaves maxY untouched. An even span is needed for an exact middle
        // column: x from -2 to 2 spans 4 and gives centre 0, while x from -2 to 1 spans 3 and
        // gives no centre.
        if (maxY == Integer.MIN_VALUE || (maxX - minX) % 2 != 0 || (maxZ - minZ) % 2 != 0) {
            return Optional.empty();
        }

        // Integer division is exact here because both spans were checked to be even.
        BlockPos centre = new BlockPos(
                minX + (maxX - minX) / 2, maxY, minZ + (maxZ - minZ) / 2);
        BlockIngredient ingredient = structure.getBlocks(facing).get(centre);
        // The centre must not be the controller, and it must carry a real, non-air ingredient that
        // has some placeable state for the crown to stand in for.
        if (centre.equals(BlockPos.ZERO) || ingredient == null
                || ingredient.equals(BlockIngredient.ANY)
                || ingredient.equals(BlockIngredient.AIR)
                || replacementState(ingredient).isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(centre);
    }

    /**
     * A negated ingredient has no single state to stand in for. Otherwise this picks the first
     * non-air state among the ingredient's options.
     */
    private static Optional<BlockState> replacementState(BlockIngredient ingredient) {
        if (ingredient.isNot()) return Optional.empty();
        return ingredient.getAll().stream()
                .map(PartialBlockState::getBlockState)
                .filter(state -> !state.isAir())
                .findFirst();
    }

    /** Runtime replacement applies only to MMR KubeJS machines. */
    public static BlockInWorld roofValidationBlock(
            Object pattern,
            LevelReader level,
            BlockPos origin,
            Direction facing,
            BlockIngredient ingredient,
            BlockInWorld actual) {
        // Non-crown blocks pass through unchanged. The controller is only looked up when the chunk
        // at the origin is loaded.
        if (!(actual.getState().getBlock() instanceof CrownBlock) || !level.hasChunkAt(origin)) {
            return actual;
        }
        if (!(level.getBlockEntity(origin) instanceof MachineControllerEntity controller)) {
            return actual;
        }
        DynamicMachine machine = controller.getFoundMachine();
        // The identity check on the pattern object ensures the swap only happens while this
        // controller's own structure is being matched.
        if (machine == null || machine.isDummy()
                || !"kubejs".equals(machine.getRegistryName().getNamespace())
                || machine.getPattern().getPattern() != pattern) {
            return actual;
        }

        // Converts the cached relative centre into a world position, and accepts only that exact
        // block.
        Optional<BlockPos> centre = roofOffset(machine.getPattern(), facing)
                .map(origin::offset);
        if (centre.isEmpty() || !centre.get().equals(actual.getPos())) return actual;
        Optional<BlockState> state = replacementState(ingredient);
        if (state.isEmpty()) return actual;

        // Structure matching sees the ingredient's own state in place of the crown. Its getEntity
        // also returns null.
        return new BlockInWorld(level, actual.getPos().immutable(), false) {
            @Override
            public BlockState getState() {
                return state.get();
            }

            @Override
            public BlockEntity getEntity() {
                return null; // runtime block swap, no NBT/BlockEntity validation
            }
        };
    }

    /**
     * Gives the world position of the roof centre for the controller's current facing, or empty
     * for dummy or non-KubeJS machines.
     */
    public static Optional<BlockPos> crownPosition(MachineControllerEntity controller) {
        DynamicMachine machine = controller.getFoundMachine();
        if (machine == null || machine.isDummy()
                || !"kubejs".equals(machine.getRegistryName().getNamespace())) {
            return Optional.empty();
        }
        return roofOffset(machine.getPattern(), controller.getFacing())
                .map(controller.getBlockPos()::offset);
    }

    /**
     * Returns 1 whenever there is no level, the controller is removed or unformed, no centre
     * exists, its chunk is unloaded, or no crown sits there. A sovereign crown on the centre
     * yields 8.
     */
    public static int multiplier(MachineControllerEntity controller) {
        Level level = controller.getLevel();
        if (level == null || controller.isRemoved() || !controller.isFormed()) return 1;
        Optional<BlockPos> position = crownPosition(controller);
        if (position.isEmpty() || !level.hasChunkAt(position.get())) return 1;
        return level.getBlockState(position.get()).getBlock() instanceof CrownBlock crown
                ? crown.multiplier : 1;
    }

    /**
     * Its constructor is private, so crowns are only created by the registrations above. Its
     * fields hold the speed factor and the chapter number.
     */
    public static final class CrownBlock extends Block {
        public final int multiplier;
        public final int chapter;

        private CrownBlock(int multiplier, int chapter) {
            super(Properties.of()
                    .strength(3.5F, 10.0F)
                    .sound(SoundType.METAL)
                    .requiresCorrectToolForDrops());
            this.multiplier = multiplier;
            this.chapter = chapter;
        }

        @Override
        public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                    List<Component> tooltip, TooltipFlag flag) {
            // The speed line passes the multiplier and the chapter as translation arguments. The
            // three following lines are fixed texts.
            tooltip.add(Component.translatable(
                    "tooltip.dimensional_cultivation_core.crown.speed",
                    multiplier, chapter).withStyle(ChatFormatting.AQUA));
            tooltip.add(Component.translatable(
                    "tooltip.dimensional_cultivation_core.crown.position")
                    .withStyle(ChatFormatting.GRAY));
            tooltip.add(Component.translatable(
                    "tooltip.dimensional_cultivation_core.crown.energy")
                    .withStyle(ChatFormatting.GOLD));
            tooltip.add(Component.translatable(
                    "tooltip.dimensional_cultivation_core.crown.single")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
