// Stand-in for Eternal Cultivation's SectContract: a sect contract as this mod builds it, the fields holding the constructor's arguments in order.
package com.altarel.eternalcultivation.sect;

public record SectContract(String id, CultivationPath path, String title, String description, int chapterIndex,
                           int count, int merit, SectMission.Kind kind, String item, boolean flag) {
}
