// Stand-in for Just Dire Things' Registration: only the goo pattern block.
package com.direwolf20.justdirethings.setup;

import java.util.function.Supplier;

public final class Registration {
    private static final com.direwolf20.justdirethings.common.blocks.gooblocks.GooPatternBlock PATTERN =
            new com.direwolf20.justdirethings.common.blocks.gooblocks.GooPatternBlock();
    public static final Supplier<com.direwolf20.justdirethings.common.blocks.gooblocks.GooPatternBlock> GooPatternBlock = () -> PATTERN;

    private Registration() {
    }
}
