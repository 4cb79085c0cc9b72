// Stand-in for Minecraft's LootContext: the parameters of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final Map<LootContextParam<?>, Object> params;

    public LootContext(Map<LootContextParam<?>, Object> params) {
        this.params = Map.copyOf(params);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }
}
