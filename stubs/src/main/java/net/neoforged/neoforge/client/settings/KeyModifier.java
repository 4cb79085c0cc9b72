// Stand-in for NeoForge's KeyModifier: no modifier keys are known here, so only NONE, which is always satisfied.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
    NONE;

    public boolean isActive(KeyConflictContext context) {
        return true;
    }
}
