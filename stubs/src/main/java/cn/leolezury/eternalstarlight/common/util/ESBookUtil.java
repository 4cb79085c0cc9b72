// Stand-in for Eternal Starlight's ESBookUtil: book parts unlock through advancements, which the stand-in game does
// not keep, so a player has none.
package cn.leolezury.eternalstarlight.common.util;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class ESBookUtil {
    private ESBookUtil() {
    }

    public static List<ResourceLocation> getUnlockedParts(Player player) {
        return List.of();
    }
}
