// Stand-in for NeoForge's TriState: only what this mod and its events use.
package net.neoforged.neoforge.common.util;

public enum TriState {
    FALSE,
    DEFAULT
}
