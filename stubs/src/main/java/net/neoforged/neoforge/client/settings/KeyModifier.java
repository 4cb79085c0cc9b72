// Stand-in for NeoForge's KeyModifier: the modifier key a binding needs.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE;

    /** No modifier key is held here, so only NONE is satisfied. */
    public boolean isActive(KeyConflictContext context) {
        return this == NONE;
    }
}
