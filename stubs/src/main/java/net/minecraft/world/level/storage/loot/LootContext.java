// Stand-in for Minecraft's LootContext: the parameters and luck of one loot roll.
package net.minecraft.world.level.storage.loot;

import java.util.Map;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
    private final Map<LootContextParam<?>, Object> params;
    private final float luck;

    /**
     * Minecraft builds LootContext through a Builder, not from a map.
     */
    public LootContext(Map<LootContextParam<?>, Object> params, float luck) {
        this.params = Map.copyOf(params);
        this.luck = luck;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamOrNull(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    public float getLuck() {
        return luck;
    }
}
