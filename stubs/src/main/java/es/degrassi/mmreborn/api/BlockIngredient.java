// Stand-in for Modular Machinery Reborn's BlockIngredient: the block states one position of a structure accepts, or
// with isNot those it refuses.
package es.degrassi.mmreborn.api;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.level.block.Blocks;

public final class BlockIngredient {
    public static final BlockIngredient ANY = new BlockIngredient(List.of(), true);
    public static final BlockIngredient AIR =
            new BlockIngredient(List.of(new PartialBlockState(Blocks.AIR.defaultBlockState())), false);

    private final List<PartialBlockState> states;
    private final boolean not;

    public BlockIngredient(List<PartialBlockState> states, boolean not) {
        this.states = List.copyOf(states);
        this.not = not;
    }

    public List<PartialBlockState> getAll() {
        return states;
    }

    public boolean isNot() {
        return not;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BlockIngredient ingredient && ingredient.not == not && ingredient.states.equals(states);
    }

    @Override
    public int hashCode() {
        return Objects.hash(states, not);
    }

    public boolean test(net.minecraft.world.level.block.state.pattern.BlockInWorld block) {
        return states.stream().anyMatch(state -> state.getBlockState().equals(block.getState())) != not;
    }
}
