// Stand-in for FTB Quests' TeamData: a team's progress (percent) per quest object and its unclaimed rewards.
package dev.ftb.mods.ftbquests.quest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class TeamData {
    private final Map<Long, Integer> progress = new HashMap<>();
    private final Set<String> unclaimed = new HashSet<>();

    public void setProgress(QuestObject object, int percent) {
        progress.put(object.id, percent);
    }

    public void addUnclaimedReward(UUID player, QuestObject object) {
        unclaimed.add(player + "/" + object.id);
    }

    public int getRelativeProgress(QuestObject object) {
        return progress.getOrDefault(object.id, 0);
    }

    /**
     * Completion here is only a stored percent of 100 or more, while FTB Quests records a
     * completion time for each object.
     */
    public boolean isCompleted(QuestObject object) {
        return getRelativeProgress(object) >= 100;
    }

    public boolean isStarted(QuestObject object) {
        return getRelativeProgress(object) > 0;
    }

    public boolean hasUnclaimedRewards(UUID player, QuestObject object) {
        return unclaimed.contains(player + "/" + object.id);
    }
}
