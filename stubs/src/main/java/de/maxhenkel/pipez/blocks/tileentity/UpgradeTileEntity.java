// Stand-in for Pipez's UpgradeTileEntity: a pipe with upgrades and its filter mode.
package de.maxhenkel.pipez.blocks.tileentity;

import net.minecraft.core.BlockPos;

public class UpgradeTileEntity extends PipeTileEntity {
    public UpgradeTileEntity(BlockPos pos) {
        super(pos);
    }

    public enum FilterMode {
        WHITELIST, BLACKLIST
    }
}
