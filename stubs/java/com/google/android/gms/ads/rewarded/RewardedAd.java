/* Stand-in for Google Mobile Ads' RewardedAd: show opens the ad at once; the reward and the close
 * follow on the next main-loop pass. An activity that is not resumed spends the ad and fails to
 * show it. */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAdLoad;

public class RewardedAd {
    private static final String TAG = "RewardedAd";

    private final Context context;
    private final String adUnitId;
    private final StandInAdLoad load = new StandInAdLoad(TAG);

    public RewardedAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        load.start(context, adUnitId, request, error -> {
            if (error == null) {
                callback.onRewardedAdLoaded();
            } else {
                callback.onRewardedAdFailedToLoad(error);
            }
        });
    }

    public boolean isLoaded() {
        return load.isLoaded();
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!load.takeForShow(adUnitId)) {
            return;
        }
        if (!activity.isResumed()) {
            callback.onRewardedAdFailedToShow(new AdError(3, "The app is not in the foreground.", "com.google.android.gms.ads"));
            return;
        }
        callback.onRewardedAdOpened();
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.d(TAG, "rewarded and closed " + adUnitId);
            callback.onUserEarnedReward(new RewardItem());
            callback.onRewardedAdClosed();
        });
    }
}
