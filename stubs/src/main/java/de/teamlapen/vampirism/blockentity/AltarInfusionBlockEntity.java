// Stand-in for Vampirism's altar of infusion block entity: found by this mod through its block's id.
package de.teamlapen.vampirism.blockentity;

import de.teamlapen.vampirism.VampirismMod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class AltarInfusionBlockEntity extends BlockEntity {
    public AltarInfusionBlockEntity(BlockPos pos, BlockState state) {
        super(VampirismMod.ALTAR_INFUSION_TYPE.get(), pos, state);
    }
}
