// Stand-in for Vampirism's altar of infusion block: this mod finds it by id vampirism:altar_infusion.
package de.teamlapen.vampirism.blocks;

import de.teamlapen.vampirism.blockentity.AltarInfusionBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AltarInfusionBlock extends Block implements EntityBlock {
    public AltarInfusionBlock() {
        super(Properties.of().strength(5.0F));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AltarInfusionBlockEntity(pos, state);
    }
}
