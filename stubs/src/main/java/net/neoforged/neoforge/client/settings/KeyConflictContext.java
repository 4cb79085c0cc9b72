// Stand-in for NeoForge's KeyConflictContext: where a binding is active.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL,
    GUI
}
