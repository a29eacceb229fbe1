/* Stand-in for Google Mobile Ads' MobileAds: initialization reports one adapter, the stand-in
 * itself, on the main looper after initialize returns. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class MobileAds {
    private static final String TAG = "MobileAds";

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d(TAG, "initialize " + context.getPackageName());
        long start = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).post(() -> {
            int latency = (int) (SystemClock.uptimeMillis() - start);
            AdapterStatus status = new AdapterStatus() {
                public String getDescription() {
                    return "Stand-in, no ad network";
                }

                public int getLatency() {
                    return latency;
                }
            };
            Log.d(TAG, "onInitializationComplete");
            listener.onInitializationComplete(() -> Map.of(MobileAds.class.getName(), status));
        });
    }

    public static void setAppMuted(boolean muted) {
        // This only logs, whereas Google Mobile Ads mutes ad audio from this point on.
        Log.d(TAG, "setAppMuted " + muted);
    }
}
