/*
 * Wraps the Google Mobile Ads SDK for the game. fnCreate starts SDK initialization, and only its
 * completion callback, through the instance saved in s_Admob, builds a bottom banner, two
 * interstitials and a rewarded ad. Several load and show methods dereference those ad objects
 * without a null check, so they expect that callback to have run first. Interstitial and rewarded
 * ads request a replacement after they close or fail to show, while the banner is loaded once and
 * then only shown or hidden. Rewarded-ad progress reaches native code through the three native
 * fnRewardVideo methods and through two flags that native code can poll.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pivotgames.aquamatch3puzzle.gp.R;

import java.util.Map;

public class Admob {

    /**
     * Set in fnCreate. The initialization callback reads it when it fires, not when it is
     * registered, so the ad setup runs on whichever instance was registered last.
     */
    private static Admob s_Admob = null;

    private Activity m_AppActivity = null;
    /**
     * m_AppActivity supplies the context, resource strings and UI thread for every ad.
     * m_MainActivity receives the banner height and progress-indicator calls; it may be null, and
     * each use checks for that.
     */
    private AppActivity m_MainActivity = null;

    private AdView m_Benner = null;

    /**
     * Two independent interstitials, each with its own unit ID, listener and reload cycle.
     */
    private InterstitialAd m_InterstitialAd = null;
    private InterstitialAd m_InterstitialResumeAd = null;

    private RewardedAd m_RewardedVideoAd = null;
    /**
     * m_isRewardVideoFail becomes true only in the load-failure callback and false right after
     * each loadAd is issued. m_isRewardVideoReady becomes true only in the load-success callback
     * and false at the start of each load.
     */
    private boolean m_isRewardVideoFail = false;
    private boolean m_isRewardVideoReady = false;

    /**
     * Implemented in native code and called from the rewarded-ad callbacks. Ready fires after each
     * successful load, complete when the user earns the reward, and close when the ad closes or
     * fails to show.
     */
    public static native void fnRewardVideoComplete();

    public static native void fnRewardVideoReady();

    public static native void fnRewardVideoClose();


    public void fnDestroy() {

    }

    public void fnPause() {

    }

    public void fnResume() {

    }


    /**
     * Stores both activities, registers this instance in s_Admob and starts SDK initialization. No
     * ad object is created here, so the ad fields stay null until the completion callback runs.
     */
    public void fnCreate(Activity _activity, AppActivity mainActivity) {

        m_AppActivity = _activity;
        m_MainActivity = mainActivity;

        s_Admob = this;

        Log.d("admob", "### ads init start ###");



        MobileAds.initialize(m_AppActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                // Logs each adapter's description and latency; nothing else reads this map.
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                Log.d("admob", "### ads init complete ###");
                // Setup order is banner, stage-list interstitial, resume interstitial, then
                // rewarded ad, and each of these starts its own first load.
                s_Admob.fnBannerInit();
                s_Admob.fnNoRewardADSInit();
                s_Admob.fnResumeADSInit();
                s_Admob.fnRewardAdsInit();

                Log.d("admob", "### ads init complete end ###");
            }
        });

        Log.d("admob", "### ads init start 1 ###");
    }

    /**
     * Creates a BANNER-sized AdView with the unit ID from resources, attaches it at the bottom of
     * a screen overlay, starts its only load and then hides it. Its pixel height is passed to
     * m_MainActivity through fnBannerHeight.
     */
    public void fnBannerInit() {
        m_Benner = new AdView(m_AppActivity);

        m_Benner.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Only load failures are logged, as domain, code and message; the listener's other
                // events do nothing.
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(), adError.getCode(), adError.getMessage());
                Log.d("noReward", "### error noreward message : " + error + " ###");
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
        m_Benner.setAdSize(AdSize.BANNER);
        String adsID = m_AppActivity.getString(R.string.admob_banner);
        m_Benner.setAdUnitId(adsID);

        //Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704").addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D").build();

        addToRootView(m_AppActivity, m_Benner, "bottom");

        m_Benner.loadAd(adRequest);

        // The banner starts hidden until fnBannerVisible(true). The hide goes through
        // runOnUiThread, so off the UI thread it takes effect after this method returns.
        fnBannerVisible(false);

        if(m_MainActivity != null){
            // The height comes from the fixed BANNER size scaled by screen density, so it is known
            // before the ad finishes loading. For example, 50 dp at density 3.0 gives 150 px.
            int height = m_Benner.getAdSize().getHeightInPixels(m_MainActivity.getApplicationContext());
            m_MainActivity.fnBannerHeight(height);
        }
    }

    /**
     * Each call adds a new full-screen RelativeLayout on top of the activity's content and places
     * the view in it by a case-insensitive position name. For example, "bottom" aligns the view to
     * the bottom edge and centers it horizontally. Corner names accept either word order, such as
     * "top_left" or "left_top". Any other name, including null, falls back to top-center.
     */
    private static void addToRootView(Activity activity, final View view, final String rootView) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        activity.addContentView(relativeLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if ("top".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("bottom".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if ("right".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if ("left".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        } else if ("center".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if ("top_left".equalsIgnoreCase(rootView) || "left_top".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("top_right".equalsIgnoreCase(rootView) || "right_top".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if ("bottom_left".equalsIgnoreCase(rootView) || "left_bottom".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if ("bottom_right".equalsIgnoreCase(rootView) || "right_bottom".equalsIgnoreCase(rootView)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        relativeLayout.addView(view, layoutParams);
        relativeLayout.setFocusable(false);
    }

    /**
     * Hides the banner and clears m_Benner on the UI thread. After that task runs, fnBannerVisible
     * does nothing because its null checks fail. The null check here runs on the calling thread,
     * before the posted task.
     */
    public void fnBannerDestroy() {
        Log.d("ads", "### ads fnBannerDestroy 1 ###");
        try {
            Log.d("ads", "### ads fnBannerDestroy 2 ###");
            if (m_Benner != null) {
                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ads", "### ads fnBannerDestroy 3 ###");
                        m_Benner.setVisibility(View.GONE);
                        m_Benner = null;
                        System.gc();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("ads", "### ads fnBannerDestroy 4 ###");
        }
    }

    /**
     * true makes the banner VISIBLE and false makes it GONE, so a hidden banner takes no layout
     * space. runOnUiThread runs the change at once on the UI thread and posts it from other
     * threads. Nothing happens before fnBannerInit or after fnBannerDestroy.
     */
    public void fnBannerVisible(boolean type) {
        try {
            if (type) {
                if (m_Benner != null) {
                    m_AppActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            Log.d("AD", "### Banner_VISIBLE ###");
                            m_Benner.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                if (m_Benner != null) {
                    m_AppActivity.runOnUiThread(new Runnable() {
                        public void run() {
                            Log.d("AD", "### Banner_GONE ###");
                            m_Benner.setVisibility(View.GONE);
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the interstitial for the admob_Interstitial_stage_list unit ID, attaches a listener
     * that reloads on close and hides the progress indicator on open, then starts the first load.
     */
    public void fnNoRewardADSInit() {
        m_InterstitialAd = new InterstitialAd(m_AppActivity);
        m_InterstitialAd.setAdUnitId(m_AppActivity.getString(R.string.admob_Interstitial_stage_list));
        m_InterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(), adError.getCode(), adError.getMessage());
                Log.d("noReward", "### error noreward message : " + error + " ###");
            }

            // A closed interstitial has been used, so a new one is requested at once. The
            // isLoading guard in fnNoRewardADSLoad drops the request if one is already in flight.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                fnNoRewardADSLoad();
            }

            // When the ad covers the screen, the progress indicator is hidden. The failure paths
            // in fnNoRewardAdsShow hide it too, because this callback never fires for them.
            @Override
            public void onAdOpened() {
                if (m_MainActivity != null)
                    m_MainActivity.fnProgressVisible(false);
            }


            @Override
            public void onAdLeftApplication() {
            }
        });
        fnNoRewardADSLoad();
    }

    /**
     * Issues a new request unless one is already loading, so close and failed-show paths never
     * stack requests. It has no null check, so it needs fnNoRewardADSInit to have run and the
     * field not to have been cleared by fnNoRewardAdsDestroy.
     */
    public void fnNoRewardADSLoad() {
        if (m_InterstitialAd.isLoading()) {
            Log.d("NoReward ADS", "### NOReward isLoading ###");
            return;
        }


        //Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704").addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D").build();
        //Load the interstitial ad.
        m_InterstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only when a load has finished. If it hasn't finished, or if show
     * throws, a new load is requested and the progress indicator is hidden. If the field is null,
     * nothing happens.
     */
    public void fnNoRewardAdsShow() {
        Log.d("ads", "### ads fnNoRewardAdsShow ###");
        if (m_InterstitialAd != null) {
            Log.d("ads", "### ads fnNoRewardAdsShow 1 ###");
            if (m_InterstitialAd.isLoaded()) {
                Log.d("ads", "### ads fnNoRewardAdsShow 2 ###");
                try {
                    m_InterstitialAd.show();
                } catch (Exception e) {
                    fnNoRewardADSLoad();
                    if (m_MainActivity != null)
                        m_MainActivity.fnProgressVisible(false);
                }

            }else{
                Log.d("ads", "### ads fnNoRewardAdsShow 3 ###");
                fnNoRewardADSLoad();
                if (m_MainActivity != null)
                    m_MainActivity.fnProgressVisible(false);
            }
        }
    }

    /**
     * Clears the reference on the UI thread. After that task runs, fnNoRewardAdsShow returns
     * without doing anything.
     */
    public void fnNoRewardAdsDestroy() {
        try {
            Log.d("ads", "### ads fnNoRewardAdsDestroy 2 ###");
            if (m_InterstitialAd != null) {
                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ads", "### ads fnNoRewardAdsDestroy 3 ###");
                        m_InterstitialAd = null;
                        System.gc();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("ads", "### ads fnNoRewardAdsDestroy 4 ###");
        }
    }

    /**
     * Same setup as fnNoRewardADSInit for a second, independent interstitial with the
     * admob_Interstitial_resume unit ID. It shares m_MainActivity's progress indicator with the
     * first one.
     */
    public void fnResumeADSInit() {
        m_InterstitialResumeAd = new InterstitialAd(m_AppActivity);
        m_InterstitialResumeAd.setAdUnitId(m_AppActivity.getString(R.string.admob_Interstitial_resume));
        m_InterstitialResumeAd.setAdListener(new AdListener() {

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                String error =
                        String.format(
                                "domain: %s, code: %d, message: %s",
                                adError.getDomain(), adError.getCode(), adError.getMessage());
                Log.d("Resume", "### error Resume message : " + error + " ###");
            }

            // Reload after close; fnResumeADSLoad skips the request while one is already in
            // flight.
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                fnResumeADSLoad();
            }

            @Override
            public void onAdOpened() {
                if (m_MainActivity != null)
                    m_MainActivity.fnProgressVisible(false);
            }


            @Override
            public void onAdLeftApplication() {
            }
        });
        fnResumeADSLoad();
    }

    /**
     * Same in-flight guard and the same precondition as fnNoRewardADSLoad, applied to
     * m_InterstitialResumeAd; it needs fnResumeADSInit first.
     */
    public void fnResumeADSLoad() {
        if(m_InterstitialResumeAd.isLoading()) {
            Log.d("Resume ADS", "### Resume isLoading ###");
            return;
        }



        //Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704").addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D").build();

        //Load the interstitial ad.
        m_InterstitialResumeAd.loadAd(adRequest);
    }

    /**
     * Mirrors fnNoRewardAdsShow: shows the ad when it is loaded, and otherwise, or when show
     * throws, reloads and hides the progress indicator.
     */
    public void fnResumeAdsShow() {
        Log.d("ads", "### ads fnResumeAdsShow ###");
        if (m_InterstitialResumeAd != null) {
            Log.d("ads", "### ads fnResumeAdsShow 1 ###");
            if (m_InterstitialResumeAd.isLoaded()) {
                Log.d("ads", "### ads fnResumeAdsShow 2 ###");
                try {
                    m_InterstitialResumeAd.show();
                } catch (Exception e) {
                    fnResumeADSLoad();
                    if (m_MainActivity != null)
                        m_MainActivity.fnProgressVisible(false);
                }

            }else{
                Log.d("ads", "### ads ResumeAdsShow 3 ###");
                fnResumeADSLoad();
                if (m_MainActivity != null)
                    m_MainActivity.fnProgressVisible(false);
            }
        }
    }

    /**
     * Clears the resume interstitial on the UI thread; fnResumeAdsShow then does nothing.
     */
    public void fnResumeAdsDestroy() {
        try {
            Log.d("ads", "### ads fnResumeAdsDestroy 2 ###");
            if (m_InterstitialResumeAd != null) {
                m_AppActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("ads", "### ads fnResumeAdsDestroy 3 ###");
                        m_InterstitialResumeAd = null;
                        System.gc();
                    }
                });
            }
        } catch (Exception e) {
            Log.d("ads", "### ads fnResumeAdsDestroy 4 ###");
        }
    }

    /**
     * Only starts the first rewarded load. The show callbacks are attached separately on each call
     * to fnRewardAdsShow.
     */
    public void fnRewardAdsInit() {
        Log.d("ads", "### ads reward ads init ###");
        fnRewardAdsLoad();
    }

    /**
     * Builds a new RewardedAd on every call. That includes the reload after each close, after a
     * failed show and after a show that throws.
     */
    public void fnRewardAdsLoad() {
        // The new ad is not ready until its load callback says so.
        m_isRewardVideoReady = false;
        m_RewardedVideoAd = new RewardedAd(m_AppActivity,
                m_AppActivity.getString(R.string.admob_rewarded_video));

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                m_isRewardVideoReady = true;
                // Native code hears this after every successful load, including the reload that
                // follows each close.
                fnRewardVideoReady();
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                // Ad failed to load.
                m_isRewardVideoFail = true;
            }
        };

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B941843F2BB433F1230E327ECAD7D704").addTestDevice("85EDEEC0C134A9358DCC825B300E0EEB")
                .addTestDevice("BD14724955E122A5BF79A74BD9D7672D").build();

        m_RewardedVideoAd.loadAd(adRequest, adLoadCallback);
        // Clearing the flag after the request is issued drops any earlier failure.
        // fnRewardLoadingState then reports 1 (loading) until this request's callback fires.
        m_isRewardVideoFail = false;
    }

    /**
     * Returns m_isRewardVideoReady as it stands. fnRewardAdsLoad sets it back to false for each new
     * ad.
     */
    public boolean fnRewardVideoReadyCheck()
    {
        boolean bRet = false;
        if(m_isRewardVideoReady == true) {
            bRet = true;
            Log.d("ads", "### ads fnRewardVideoReadyCheck m_isRewardVideoReady true ###");
        }
        else
        {
            bRet = false;
            Log.d("ads", "### ads fnRewardVideoReadyCheck m_isRewardVideoReady false ###");
        }

        return bRet;
    }

    /**
     * Shows only an ad whose load has finished. Otherwise it just logs and returns: it neither
     * reloads nor calls native code, so the caller gets no close. m_RewardedVideoAd must already
     * exist, which means fnRewardAdsInit has run.
     */
    public void fnRewardAdsShow() {
        if (m_RewardedVideoAd.isLoaded()) {
            // A new callback is attached for each show. Native code gets complete only when the
            // reward is earned, and close on every close or failed show, so a close by itself does
            // not mean a reward.
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    Log.d("rewardvideo", "### RewardVideo onRewardedAdOpened ###");
                }

                @Override
                public void onRewardedAdClosed() {
                    Log.d("rewardvideo", "### RewardVideo onRewardedAdClosed ###");
                    fnRewardVideoClose();

                    // Replacing the used ad resets the ready flag, so fnRewardVideoReadyCheck
                    // returns false until fnRewardVideoReady fires again.
                    fnRewardAdsLoad();
                }

                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.d("rewardvideo", "### RewardVideo onUserEarnedReward ###");
                    fnRewardVideoComplete();
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    Log.d("rewardvideo", "### RewardVideo onRewardedAdFailedToShow ###");
                    // Ad failed to display: the game hears a close, and a new ad replaces the spent one.
                    fnRewardVideoClose();
                    fnRewardAdsLoad();
                }
            };

            try{
                m_RewardedVideoAd.show(m_AppActivity, adCallback);
            } catch (Exception e) {
                // A thrown show only replaces the ad. Unlike onRewardedAdFailedToShow, it does not
                // call fnRewardVideoClose.
                fnRewardAdsLoad();
            }

        } else {
            Log.d("TAG", "The rewarded ad wasn't loaded yet.");
        }
    }

    /**
     * Turns the two flags into a code. Not ready with a failure gives 2, both false gives 1, and
     * ready without a failure gives 0; both true keeps the initial 0. Example: right after
     * fnRewardAdsLoad both flags are false, giving 1, and a failure callback then turns that into
     * 2.
     */
    public int fnRewardLoadingState() {
        int _rValue = 0 ;
        //_rValue 0 : nothing : Load Success
        //_rValue 1 : Loading
        //_rValue 2 : Fail

        if(m_isRewardVideoReady == false && m_isRewardVideoFail == true)
        {
            _rValue = 2;
        }
        else if(m_isRewardVideoReady == false && m_isRewardVideoFail == false)
        {
            _rValue = 1;
        }
        else if(m_isRewardVideoReady == true && m_isRewardVideoFail == false)
        {
            _rValue = 0;
        }

        return _rValue;
    }

    /**
     * Reloads only after a failure. While a load is in flight or an ad is ready it does nothing,
     * so repeated polling never restarts a pending request.
     */
    public void fnRewardAdsReadyCheck() {
        Log.d("Reward Video", "### RewardVideo fnRewardAdsReadyCheck in ###");
        if(m_isRewardVideoFail) {
            Log.d("Reward Video", "### RewardVideo fnRewardAdsReadyCheck Loading ###");
            fnRewardAdsLoad();
        }
    }

    /**
     * setAppMuted takes a mute state, so enable is inverted: false mutes SDK ad audio and true
     * unmutes it.
     */
    public void fnSoundControll(boolean enable)
    {
        MobileAds.setAppMuted(!enable);
    }
}
