// Stand-in for Modular Machinery Reborn's Structure: a machine's pattern, turned to each way the controller can face.
package es.degrassi.mmreborn.api;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public final class Structure {
    private final Pattern pattern;
    private final Map<Direction, Map<BlockPos, BlockIngredient>> rotated = new EnumMap<>(Direction.class);

    public Structure(Pattern pattern) {
        this.pattern = pattern;
    }

    public Pattern getPattern() {
        return pattern;
    }

    public Map<BlockPos, BlockIngredient> getBlocks(Direction facing) {
        synchronized (rotated) {
            return rotated.computeIfAbsent(facing, this::rotate);
        }
    }

    private Map<BlockPos, BlockIngredient> rotate(Direction facing) {
        Map<BlockPos, BlockIngredient> blocks = new HashMap<>();
        pattern.getBlocks().forEach((pos, ingredient) -> {
            int x = pos.getX();
            int z = pos.getZ();
            BlockPos turned = switch (facing) {
                case EAST -> new BlockPos(-z, pos.getY(), x);
                case SOUTH -> new BlockPos(-x, pos.getY(), -z);
                case WEST -> new BlockPos(z, pos.getY(), -x);
                default -> pos;
            };
            blocks.put(turned, ingredient);
        });
        return Map.copyOf(blocks);
    }

    /** The blocks to build: the pattern without its positions that must stay air. */
    public Map<BlockPos, BlockIngredient> getBlocksFiltered(Direction facing) {
        Map<BlockPos, BlockIngredient> blocks = new HashMap<>(getBlocks(facing));
        blocks.values().removeIf(BlockIngredient.AIR::equals);
        return blocks;
    }

    public static void place(es.degrassi.mmreborn.common.machine.DynamicMachine machine, BlockPos controller,
            net.minecraft.world.level.Level world, boolean isFast, net.minecraft.server.level.ServerPlayer player, boolean picky) {
        Direction facing = world.getBlockState(controller).getValue(net.minecraft.world.level.block.state.properties.BlockStateProperties.HORIZONTAL_FACING);
        Map<BlockPos, BlockIngredient> blocks = picky ? machine.getPattern().getBlocks(facing) : machine.getPattern().getBlocksFiltered(facing);
        for (BlockPos pos : blocks.keySet()) {
            if (!blocks.get(pos).getAll().isEmpty()) setBlock(world, controller.offset(pos), blocks.get(pos).getAll().getFirst());
        }
    }

    public static void setBlock(net.minecraft.world.level.Level world, BlockPos pos, PartialBlockState state) {
        world.setBlockAndUpdate(pos, state.getBlockState());
    }

    /** Whether every position around the controller holds a block its ingredient accepts. */
    public boolean match(net.minecraft.world.level.LevelReader level, BlockPos origin, Direction facing) {
        return pattern.match(level, origin, facing, new MinBlocksPredicate());
    }
}
