// Stand-in for Ice and Fire's legacy Tabula model data: the turn one animation step gives the root.
package com.github.alexthe666.iceandfire.neoforge;

public record LegacyNeoForgeClientBootstrap$LegacyTabulaModelData(float rotation) {
}
