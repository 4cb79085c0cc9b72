// Stand-in for Eternal Cultivation's SectContract: only what this mod calls.
package com.altarel.eternalcultivation.sect;

/** A sect contract as this mod builds it: the fields hold the constructor's arguments in order. */
public record SectContract(String id, CultivationPath path, String title, String description, int chapterIndex,
                           int count, int merit, SectMission.Kind kind, String item, boolean flag) {
}
