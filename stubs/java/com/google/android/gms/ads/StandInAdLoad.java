/* Not a Google Mobile Ads API: the load state shared by the AdView, InterstitialAd and RewardedAd
 * stand-ins. A load answers on the main looper, and succeeds only while a network is connected. */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class StandInAdLoad {
    public interface Result {
        void done(LoadAdError errorOrNull);
    }

    private final String tag;
    private boolean loading;
    private boolean loaded;

    public StandInAdLoad(String tag) {
        this.tag = tag;
    }

    public void start(Context context, String adUnitId, AdRequest request, Result result) {
        Log.d(tag, "loadAd " + adUnitId + " " + request);
        loading = true;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
            if (network != null && network.isConnected()) {
                loaded = true;
                Log.d(tag, "loaded " + adUnitId);
                result.done(null);
            } else {
                LoadAdError error =
                        new LoadAdError(2, "Network error.", "com.google.android.gms.ads");
                Log.d(tag, "failed to load " + adUnitId + ": " + error);
                result.done(error);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /* Marks a loaded ad as shown; false, with a log line, when none is loaded. */
    public boolean takeForShow(String adUnitId) {
        Log.d(tag, loaded ? "show " + adUnitId : "show " + adUnitId + ": not loaded");
        boolean wasLoaded = loaded;
        loaded = false;
        return wasLoaded;
    }
}
