/* Stand-in for Google Play Games' LeaderboardsClient: best score per leaderboard and account, for the
 * run, logged at each submit. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARDS";
    private static final Map<String, Map<String, Long>> BEST = new HashMap<>();
    private final String accountId;

    LeaderboardsClient(String accountId) {
        this.accountId = accountId;
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Games.done(new Intent(ACTION_SHOW));
    }

    public void submitScore(String leaderboardId, long score) {
        // The higher score always wins here, whereas a Play Games leaderboard set to rank smaller
        // scores first keeps the lower one.
        long best = BEST.computeIfAbsent(accountId, k -> new HashMap<>()).merge(leaderboardId, score, Math::max);
        Log.d("LeaderboardsClient", "submitScore " + leaderboardId + " " + score + ", best " + best);
    }
}
