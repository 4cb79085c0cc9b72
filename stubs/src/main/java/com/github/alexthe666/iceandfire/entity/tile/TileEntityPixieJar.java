// Stand-in for Ice and Fire's TileEntityPixieJar: a one-slot container for the dust its pixie makes.
package com.github.alexthe666.iceandfire.entity.tile;

import com.github.alexthe666.iceandfire.IceAndFire;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityPixieJar extends BlockEntity implements WorldlyContainer {
    /**
     * Dust only arrives through setItem here, because this stub has no tick; Ice and Fire's jar
     * makes dust over time while it holds a pixie.
     */
    private ItemStack dust = ItemStack.EMPTY;

    public TileEntityPixieJar(BlockPos pos, BlockState state) {
        super(IceAndFire.PIXIE_JAR_TYPE.get(), pos, state);
    }

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return dust.isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot == 0 ? dust : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (slot != 0 || dust.isEmpty() || amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack taken = dust.split(amount);
        setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot != 0) {
            return ItemStack.EMPTY;
        }
        ItemStack taken = dust;
        dust = ItemStack.EMPTY;
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == 0) {
            dust = stack;
            setChanged();
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        dust = ItemStack.EMPTY;
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        return new int[] {0};
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, Direction side) {
        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        return slot == 0;
    }
}
