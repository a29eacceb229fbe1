/* Stand-in for Google Play Games' GamesClient: where popups show; there are no popups here. */
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;

public class GamesClient {
    GamesClient() {
    }

    public Task<Void> setViewForPopups(View view) {
        return Games.done(null);
    }

    public Task<Void> setGravityForPopups(int gravity) {
        return Games.done(null);
    }
}
