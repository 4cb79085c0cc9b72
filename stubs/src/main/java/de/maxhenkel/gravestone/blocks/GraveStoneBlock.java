// Stand-in for Gravestone's GraveStoneBlock: this mod finds it by id gravestone:gravestone.
package de.maxhenkel.gravestone.blocks;

import net.minecraft.world.level.block.Block;

public class GraveStoneBlock extends Block {
    public GraveStoneBlock() {
        super(Properties.of().strength(0.3F, Float.MAX_VALUE));
    }
}
