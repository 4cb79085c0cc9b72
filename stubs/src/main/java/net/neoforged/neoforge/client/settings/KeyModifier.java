// Stand-in for NeoForge's KeyModifier: the modifier key a binding needs.
package net.neoforged.neoforge.client.settings;

public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE
}
