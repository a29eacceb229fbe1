/* Stand-in for Firebase Analytics' FirebaseAnalytics: logs each event. Its first getInstance
 * also stands for Firebase starting, which FirebaseRemoteConfig.getInstance needs. */
package com.google.firebase.analytics;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

public class FirebaseAnalytics {
    private static final String TAG = "AnalyticsStandIn";
    private static FirebaseAnalytics instance;

    private final Context appContext;

    private FirebaseAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a new instance, where the library keeps one per
        // process.
        if (instance == null || instance.appContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        Log.d(TAG, "getInstance " + context.getPackageName());
        return instance;
    }

    /* Not a Firebase API: the application context Firebase started with in this application, or
     * null before (a Robolectric test gets a new application, and so starts anew). */
    public static synchronized Context standInContext() {
        Context current = ActivityThread.currentApplication();
        return instance != null && instance.appContext == current ? current : null;
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> sorted = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                sorted.put(key, params.get(key));
            }
        }
        Log.d(TAG, "logEvent " + name + " " + sorted);
    }
}
