/* Stand-in for Firebase Remote Config's FirebaseRemoteConfig: no server, so values are the
 * defaults read from the XML resource, and a fetch never finds anything newer. */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.TreeMap;

public class FirebaseRemoteConfig {
    private static final String TAG = "RemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final TreeMap<String, String> defaults = new TreeMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseAnalytics.standInContext();
        if (context == null) {
            throw new IllegalStateException("Firebase has not been started in this process");
        }
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // Only logs the interval; the library applies the settings to later fetches.
        Log.d(TAG, "setConfigSettings minimumFetchIntervalInSeconds="
                + settings.getMinimumFetchIntervalInSeconds());
    }

    public void setDefaults(int xmlResId) {
        defaults.clear();
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.d(TAG, "setDefaults could not read the XML: " + e);
        }
        Log.d(TAG, "setDefaults " + context.getResources().getResourceEntryName(xmlResId) + " "
                + defaults);
    }

    public Task<Boolean> fetchAndActivate() {
        Log.d(TAG, "fetchAndActivate");
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> source.setResult(false));
        return source.getTask();
    }

    public String getString(String key) {
        String value = defaults.getOrDefault(key, "");
        Log.d(TAG, "getString " + key + " = " + value);
        return value;
    }
}
