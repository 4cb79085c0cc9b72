// Stand-in for Modular Machinery Reborn's Structure: only what this mod calls.
package es.degrassi.mmreborn.api;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A machine structure: its pattern, turned to each way the controller can face. */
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
}
