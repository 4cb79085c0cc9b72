// Stand-in for Minecraft's LootContext: only the luck this mod reads.
package net.minecraft.world.level.storage.loot;

public class LootContext {
    private final float luck;

    public LootContext(float luck) {
        this.luck = luck;
    }

    public float getLuck() {
        return luck;
    }
}
