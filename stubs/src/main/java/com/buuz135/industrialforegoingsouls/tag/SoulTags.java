// Stand-in for Industrial Foregoing Souls' SoulTags: the blocks a soul surge must not accelerate.
package com.buuz135.industrialforegoingsouls.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class SoulTags {
    private SoulTags() {
    }

    public static final class Blocks {
        public static final TagKey<Block> CANT_ACCELERATE =
                TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("industrialforegoingsouls", "cant_accelerate"));
        public static final TagKey<Block> FORGE_CANT_ACCELERATE =
                TagKey.create(Registries.BLOCK, ResourceLocation.fromNamespaceAndPath("forge", "cant_accelerate"));

        private Blocks() {
        }
    }
}
