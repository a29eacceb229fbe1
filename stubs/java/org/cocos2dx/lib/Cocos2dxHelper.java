/* Stand-in for the cocos2d-x engine's Cocos2dxHelper: it keeps the running game activity. */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity = null;

    public static void init(Activity activity) {
        // Only keeps the activity, unlike the engine's.
        sActivity = activity;
    }

    public static Activity getActivity() {
        return sActivity;
    }
}
