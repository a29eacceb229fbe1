/* Stand-in for Google Play Games' AchievementsClient: unlocked achievements per account, for the run. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    private static final Map<String, Set<String>> UNLOCKED = new HashMap<>();
    private final String accountId;

    AchievementsClient(String accountId) {
        this.accountId = accountId;
    }

    public Task<Intent> getAchievementsIntent() {
        return Games.done(new Intent(ACTION_SHOW));
    }

    public void unlock(String id) {
        UNLOCKED.computeIfAbsent(accountId, k -> new LinkedHashSet<>()).add(id);
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        // This lists only the achievements unlocked during this run, each as unlocked. Google Play
        // Games also lists the game's locked and revealed achievements.
        List<Achievement> achievements = new ArrayList<>();
        for (String id : UNLOCKED.getOrDefault(accountId, Set.of())) {
            achievements.add(new Achievement(id, Achievement.STATE_UNLOCKED));
        }
        return Games.done(new AnnotatedData<>(new AchievementBuffer(achievements)));
    }
}
