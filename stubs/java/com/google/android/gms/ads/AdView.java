/* Stand-in for Google Mobile Ads' AdView: a blank view the size of its AdSize that loads like a
 * banner. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";

    private final StandInAdLoad load = new StandInAdLoad(TAG);
    private AdListener listener;
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdSize(AdSize adSize) {
        Log.d(TAG, "setAdSize " + adSize);
        this.adSize = adSize;
        requestLayout();
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        Log.d(TAG, "setAdUnitId " + adUnitId);
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // This stub loads even when no ad size or unit id is set, unlike Google Mobile Ads, which
        // throws IllegalStateException in that case.
        load.start(getContext(), adUnitId, request, error -> {
            if (listener == null) {
                return;
            }
            if (error == null) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(error);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(adSize.getWidthInPixels(getContext()),
                    adSize.getHeightInPixels(getContext()));
        }
    }
}
