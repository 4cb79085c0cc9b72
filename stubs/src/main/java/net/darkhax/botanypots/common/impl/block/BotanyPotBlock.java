// Stand-in for Botany Pots' BotanyPotBlock: only the drop of a crop harvested by hand.
package net.darkhax.botanypots.common.impl.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BotanyPotBlock {
    public static void lambda$useItemOn$1(Level level, BlockPos pos, ItemStack dropped) {
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5, dropped));
    }
}
