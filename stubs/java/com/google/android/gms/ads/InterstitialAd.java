/* Stand-in for Google Mobile Ads' InterstitialAd: show opens the ad at once and closes it on the
 * next main-loop pass. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";

    private final Context context;
    private final StandInAdLoad load = new StandInAdLoad(TAG);
    private AdListener listener = new AdListener() {
    };
    private String adUnitId;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        Log.d(TAG, "setAdUnitId " + adUnitId);
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This stub loads with no unit id set, and setAdUnitId lets the id change. Google Mobile
        // Ads throws IllegalStateException in both cases.
        load.start(context, adUnitId, request, error -> {
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    public boolean isLoading() {
        return load.isLoading();
    }

    public boolean isLoaded() {
        return load.isLoaded();
    }

    public void show() {
        if (!load.takeForShow(adUnitId)) {
            return;
        }
        listener.onAdOpened();
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d(TAG, "closed " + adUnitId);
            listener.onAdClosed();
        });
    }
}
