/*
 * Exercises AppActivity's AdMob calls under Robolectric, using activity, controller, idle(),
 * logs() and game() from RunningGame. network() swaps the active connection to make loads fail.
 * banner() finds the AdView, count() tallies exact log lines, and oneSecondLater() moves the
 * looper clock past the delayed interstitial show.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.pivotgames.aquamatch3puzzle.gp.R;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdmobTest extends RunningGame {

    /**
     * Sets the shadow's active network (null means none) and returns the previous one so a test
     * can restore it.
     */
    private NetworkInfo network(NetworkInfo info) {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo old = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(info);
        return old;
    }

    private AdView banner() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the banner's container to be the last child added to the content view, with the
        // AdView as its first child.
        return (AdView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
    }

    private static int count(String tag, String line) {
        return Collections.frequency(logs(tag), line);
    }

    private void oneSecondLater() {
        // idleFor advances the looper clock by one second and runs the tasks that fall due; idle()
        // then runs anything they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
    }

    @Test
    public void adsStartOnceWithAHiddenBottomBannerAndLoadingAds() {
        // xhdpi has density 2, so the asserted 100.0 is 50 dp in pixels.
        RuntimeEnvironment.setQualifiers("xhdpi");
        activity.fnAdmobInit();
        // The second call must not start the SDK again; the assertion below expects exactly one
        // completion line.
        activity.fnAdmobInit();
        idle();

        assertEquals(1, count("MobileAds", "onInitializationComplete"));
        assertEquals(View.GONE, banner().getVisibility());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner().getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(List.of("fnBannerHeight 100.0", "fnRewardVideoReady"), game());
        assertEquals(1, count("InterstitialAd", "loaded " + activity.getString(R.string.admob_Interstitial_stage_list)));
        assertEquals(1, count("InterstitialAd", "loaded " + activity.getString(R.string.admob_Interstitial_resume)));
    }

    @Test
    public void bannerFollowsTheGameUntilDestroyed() {
        activity.fnAdmobInit();
        idle();
        activity.fnBannerVisible(true);
        idle();
        assertEquals(View.VISIBLE, banner().getVisibility());

        activity.fnBannerHeight(0.4f);
        activity.fnBannerHeight(131.25f);
        // Entries 0 and 1 come from init. The asserted values show 0.4 reported as 50.0, while
        // 131.25 is passed on unchanged.
        assertEquals(List.of("fnBannerHeight 50.0", "fnBannerHeight 131.25"), game().subList(2, 4));

        activity.fnBannerDestroy();
        idle();
        // After destroy, showing the banner and both interstitials has no effect, even with a
        // second allowed for the delayed show.
        activity.fnBannerVisible(true);
        activity.fnNoRewardShow();
        activity.fnResumeShow();
        oneSecondLater();
        assertEquals(View.GONE, banner().getVisibility());
        assertTrue(logs("InterstitialAd").stream().noneMatch(line -> line.startsWith("show")));
    }

    @Test
    public void interstitialShowsOverTheOverlayThenReloads() {
        String stageList = activity.getString(R.string.admob_Interstitial_stage_list);
        activity.fnAdmobInit();
        idle();

        activity.fnNoRewardShow();
        idle();
        // The overlay appears at once, while the show itself waits for the looper clock.
        assertEquals(View.VISIBLE, activity.m_pProgress.getVisibility());
        assertEquals(0, count("InterstitialAd", "show " + stageList));

        oneSecondLater();
        assertEquals(1, count("InterstitialAd", "show " + stageList));
        assertEquals(View.INVISIBLE, activity.m_pProgress.getVisibility());
        // There are two loaded lines: one from init and one from the reload after the show.
        assertEquals(2, count("InterstitialAd", "loaded " + stageList));

        activity.fnResumeShow();
        oneSecondLater();
        assertEquals(1, count("InterstitialAd", "show " + activity.getString(R.string.admob_Interstitial_resume)));
    }

    @Test
    public void interstitialNotLoadedReloadsAndHidesTheOverlay() {
        String resume = activity.getString(R.string.admob_Interstitial_resume);
        // With no active network every load fails, so the interstitial is never ready.
        network(null);
        activity.fnAdmobInit();
        idle();

        activity.fnResumeShow();
        idle();
        assertEquals(View.VISIBLE, activity.m_pProgress.getVisibility());
        oneSecondLater();

        assertEquals(View.INVISIBLE, activity.m_pProgress.getVisibility());
        // There are two loadAd attempts: the one at init and the reload after the failed show.
        assertEquals(2, logs("InterstitialAd").stream().filter(line -> line.startsWith("loadAd " + resume)).count());
    }

    @Test
    public void rewardedVideoCompletesClosesAndLoadsAgain() {
        activity.fnAdmobInit();
        idle();
        assertTrue(activity.fnRewardVideoReadyCheck());

        activity.fnRewardVideoShow();
        // Exactly two main-thread tasks run, so the close has arrived but the reload has not yet
        // finished.
        shadowOf(Looper.getMainLooper()).runOneTask();
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("fnRewardVideoClose", game().get(3));
        assertFalse(activity.fnRewardVideoReadyCheck());
        // Across these tests, state 0 means loaded, 1 loading and 2 failed.
        assertEquals(1, activity.fnRewardLoadingState());
        idle();

        assertEquals(List.of("fnRewardVideoReady", "fnRewardVideoComplete", "fnRewardVideoClose", "fnRewardVideoReady"),
                game().subList(1, 5));
        assertTrue(activity.fnRewardVideoReadyCheck());
    }

    @Test
    public void rewardedVideoThatFailsToShowClosesAndLoadsAgain() {
        activity.fnAdmobInit();
        idle();
        // A paused activity makes the show fail. The game still hears close, and a reload brings
        // ready again.
        controller.pause();
        activity.fnRewardVideoShow();
        idle();
        assertEquals(List.of("fnRewardVideoReady", "fnRewardVideoClose", "fnRewardVideoReady"), game().subList(1, 4));

        controller.resume();
        activity.fnRewardVideoShow();
        idle();
        assertEquals("fnRewardVideoComplete", game().get(4));
    }

    @Test
    public void rewardLoadingStatesAndRetryAfterAFailure() {
        assertFalse(activity.fnRewardVideoReadyCheck());
        activity.fnAdmobInit();
        assertEquals(1, activity.fnRewardLoadingState());

        NetworkInfo connected = network(null);
        idle();
        assertEquals(2, activity.fnRewardLoadingState());
        assertFalse(activity.fnRewardVideoReadyCheck());

        network(connected);
        // After a failure this check loads again. The second check, made while the state is 0,
        // does not, so only two loadAd lines exist.
        activity.fnAdsReadyCheck();
        idle();
        assertEquals(0, activity.fnRewardLoadingState());
        activity.fnAdsReadyCheck();
        idle();
        assertEquals(2, logs("RewardedAd").stream().filter(line -> line.startsWith("loadAd")).count());
    }

    @Test
    public void adSoundFollowsTheGame() {
        activity.fnAdmobInit();
        activity.fnADMobSoundControll(false);
        activity.fnADMobSoundControll(true);

        // subList(1, 3) skips the first MobileAds line. Passing false mutes ads, and passing true
        // unmutes them.
        assertEquals(List.of("setAppMuted true", "setAppMuted false"), logs("MobileAds").subList(1, 3));
    }
}
