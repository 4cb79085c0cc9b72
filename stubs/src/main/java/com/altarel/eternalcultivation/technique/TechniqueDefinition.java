// Stand-in for Eternal Cultivation's TechniqueDefinition: only what this mod calls.
package com.altarel.eternalcultivation.technique;

public enum TechniqueDefinition {
    SPIRIT_GATHERING_MANTRA,
    SOUL_LANTERN_MEDITATION,
    FLOWING_WATER_PALM,
    THREEFOLD_SWORD_ART,
    VOID_STEPS
}
