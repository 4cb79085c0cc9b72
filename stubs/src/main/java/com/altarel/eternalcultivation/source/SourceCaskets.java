// Stand-in for Eternal Cultivation's SourceCaskets: the casket tiers (id, chapter, price, rewards) and the casket item.
package com.altarel.eternalcultivation.source;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public final class SourceCaskets {
    public static final List<Tier> TIERS = List.of(
            new Tier("azure_adept", 1, 24, List.of(new Reward(Component.literal("8 Source Stones")))),
            new Tier("verdant_disciple", 2, 96, List.of(new Reward(Component.literal("32 Source Stones")))),
            new Tier("golden_core", 3, 384, List.of(new Reward(Component.literal("128 Source Stones")))));

    private SourceCaskets() {
    }

    public record Tier(String id, int chapter, int price, List<Reward> rewards) {
    }

    public record Reward(Component description) {
    }

    public static class CasketItem extends Item {
        public final Tier tier;

        public CasketItem(Tier tier) {
            super(new Item.Properties());
            this.tier = tier;
        }
    }
}
