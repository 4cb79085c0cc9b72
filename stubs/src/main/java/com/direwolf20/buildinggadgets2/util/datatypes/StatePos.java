// Stand-in for Building Gadgets 2's StatePos: a block state at a position of a copy; only what this mod calls.
package com.direwolf20.buildinggadgets2.util.datatypes;

import com.direwolf20.buildinggadgets2.util.GadgetUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StatePos {
    public BlockState state;
    public BlockPos pos;

    public StatePos(BlockState state, BlockPos pos) {
        this.state = state;
        this.pos = pos;
    }

    public StatePos(CompoundTag tag) {
        this(Block.stateById(tag.getInt("blockstate")), BlockPos.of(tag.getLong("blockpos")));
    }

    public StatePos(CompoundTag tag, ArrayList<BlockState> mapping) {
        this(mapping.get(tag.getInt("blockstateshort")), BlockPos.of(tag.getLong("blockpos")));
    }

    public CompoundTag getTag() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("blockstate", Block.getId(state));
        tag.putLong("blockpos", pos.asLong());
        return tag;
    }

    /** The short form: the state as its index in the shared state list. */
    public CompoundTag getTag(ArrayList<BlockState> shortStates) {
        if (!shortStates.contains(state)) {
            shortStates.add(state);
        }
        CompoundTag tag = new CompoundTag();
        tag.putInt("blockstateshort", shortStates.indexOf(state));
        tag.putLong("blockpos", pos.asLong());
        return tag;
    }

    /** The items the copy costs, one per entry. */
    public static List<ItemStack> getItemList(ArrayList<StatePos> list, Level level, Player player) {
        List<ItemStack> items = new ArrayList<>();
        for (StatePos statePos : list) {
            items.add(GadgetUtils.getItemForBlock(statePos.state, level, statePos.pos, player));
        }
        return items;
    }

    /** The copy turned a quarter clockwise about the vertical axis: (x, z) goes to (-z, x). */
    public static ArrayList<StatePos> rotate90Degrees(ArrayList<StatePos> list, ArrayList<TagPos> tags) {
        ArrayList<StatePos> rotated = new ArrayList<>();
        for (StatePos statePos : list) {
            rotated.add(new StatePos(statePos.state, new BlockPos(-statePos.pos.getZ(), statePos.pos.getY(), statePos.pos.getX())));
        }
        return rotated;
    }
}
