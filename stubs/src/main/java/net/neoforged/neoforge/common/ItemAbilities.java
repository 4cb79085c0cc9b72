// Stand-in for NeoForge's ItemAbilities: only what this mod calls.
package net.neoforged.neoforge.common;

public final class ItemAbilities {
    public static final ItemAbility PICKAXE_DIG = new ItemAbility("pickaxe_dig");

    private ItemAbilities() {
    }
}
