// Stand-in for Eternal Cultivation's SourceContent: the Source Lotus block of a tier.
package com.altarel.eternalcultivation.source;

import net.minecraft.world.level.block.Block;

public final class SourceContent {
    private SourceContent() {
    }

    public static class LotusBlock extends Block {
        public final int tier;

        public LotusBlock(int tier, Block.Properties properties) {
            super(properties);
            this.tier = tier;
        }
    }
}
