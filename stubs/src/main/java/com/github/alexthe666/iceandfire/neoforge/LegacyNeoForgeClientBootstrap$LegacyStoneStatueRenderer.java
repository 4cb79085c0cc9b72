// Stand-in for Ice and Fire's legacy stone statue renderer: caches one preview entity per type, made in the client's level.
package com.github.alexthe666.iceandfire.neoforge;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class LegacyNeoForgeClientBootstrap$LegacyStoneStatueRenderer {
    private final Map<String, Entity> hollowEntityMap = new HashMap<>();

    public Entity fakeEntity(EntityType<?> type) {
        return hollowEntityMap.computeIfAbsent(type.getDescriptionId(), key -> type.create(Minecraft.getInstance().level));
    }
}
