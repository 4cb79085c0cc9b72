// Stand-in for Eternal Cultivation's CultivationPath: only what this mod calls.
package com.altarel.eternalcultivation.sect;

public enum CultivationPath {
    ORTHODOX,
    DEMONIC
}
