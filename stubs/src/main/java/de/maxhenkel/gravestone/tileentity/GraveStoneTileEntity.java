// Stand-in for Gravestone's GraveStoneTileEntity: the grave's block entity, holding the death record.
package de.maxhenkel.gravestone.tileentity;

import de.maxhenkel.gravestone.corelib.death.Death;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GraveStoneTileEntity extends BlockEntity {
    private Death death = new Death();

    public GraveStoneTileEntity(BlockPos pos, BlockState state) {
        // A null block entity type here; Gravestone uses its registered one.
        super(null, pos, state);
    }

    public Death getDeath() {
        return death;
    }

    public void setDeath(Death death) {
        this.death = death;
    }

    public void clearContent() {
        death = new Death();
    }
}
