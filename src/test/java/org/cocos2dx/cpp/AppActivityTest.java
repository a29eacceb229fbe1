/*
 * Checks AppActivity's start-up and its single-call services under Robolectric, reading results
 * from log tags, shadows and RunningGame's game() list. Most tests call one fn method, then
 * compare what reached the native side, a started intent, an alarm, a notification or a SoundPool
 * playback. The field() helper reads private state by reflection.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Point;
import android.media.SoundPool;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSoundPool;

public class AppActivityTest extends RunningGame {

    @Test
    public void startRunsOnCreateToItsEnd() {
        // Start-up registers this activity with Cocos2dxHelper.
        assertSame(activity, Cocos2dxHelper.getActivity());
        // The channel comes from MyNorification.Create during start-up.
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel("channel_id"));
        assertFalse(logs("AnalyticsStandIn").isEmpty());
        assertFalse(logs("AppEventsLogger").isEmpty());
        // The first child of the content view is the frame that owns both progress views.
        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(frame, activity.m_pProgressBG.getParent());
        assertSame(frame, activity.m_pProgress.getParent());
        assertEquals(View.INVISIBLE, activity.m_pProgress.getVisibility());
        assertTrue(logs("test").stream().anyMatch(line -> line.startsWith("getDisplayCountry : ")));
    }

    @Test
    public void screenSizeAndDpiGoToTheGame() {
        // A distinctive ydpi shows that getDeviceDPIHeight returns the display's value unchanged.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setYdpi(301.5f);
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        activity.fnDisPlayHeight();

        assertEquals(List.of("fnDisPlaySize " + size.x + " " + size.y), game());
        assertEquals(301.5f, activity.getDeviceDPIHeight(), 0);
    }

    @Test
    public void advertisingIdGoesToTheGameWithTheVersion() throws Exception {
        // The expected id is read from the same client, so the assertion depends on no fixed id.
        String id = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();

        activity.getAdId();
        activity.getAdId_2();

        // Both calls send the same id with version "1.0", one through each native method.
        assertEquals(List.of("ReciveAdId " + id + " 1.0", "ReciveAdIdNew " + id + " 1.0"), game());
    }

    @Test
    public void inAppReviewTellsTheGame() {
        // The asserted list shows that fnSendMail only reports fnSetTrueReview to the game.
        activity.fnSendMail("s", "t");

        assertEquals(List.of("fnSetTrueReview"), game());
    }

    @Test
    public void contactMailIsEncodedAndNeedsNoMailApp() {
        activity.fnContactUs("A&B", "x y");

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // In both subject and body, "&" becomes %26 and a space becomes %20.
        assertEquals("mailto:help@contact.example?&subject=A%26B&body=x%20y", mail.getDataString());

        // With checkActivities on, starting an intent that no activity handles throws. The call
        // below must neither throw out of fnContactUs nor record a started activity.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.fnContactUs("A", "B");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void progressOverlayShowsAndHides() {
        ViewGroup frame = (ViewGroup) activity.m_pProgress.getParent();
        // The count is kept to show that the later fnCreateProgress adds no second pair of views.
        int views = frame.getChildCount();

        activity.fnProgressVisible(true);
        idle();
        assertEquals(View.VISIBLE, activity.m_pProgressBG.getVisibility());
        assertEquals(View.VISIBLE, activity.m_pProgress.getVisibility());

        activity.fnProgressVisible(false);
        activity.fnCreateProgress();
        idle();
        assertEquals(View.INVISIBLE, activity.m_pProgressBG.getVisibility());
        assertEquals(View.INVISIBLE, activity.m_pProgress.getVisibility());
        assertEquals(views, frame.getChildCount());
    }

    @Test
    public void wifiSettingsAndStorePageOpen() {
        activity.fnOpenWifiSetting();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.fnReviewGo();
        // The store page is started through the application, so it is read from the application's
        // shadow.
        Intent store = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pivotgames.puzzleaquarium2.gp", store.getDataString());
    }

    @Test
    public void memoryInWholeDecimalGigabytesAndCountry() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3,999,999,999 bytes is 3.999... decimal gigabytes, and the expected 3 shows that the
        // value is rounded down.
        memory.totalMem = 3_999_999_999L;
        shadowOf(activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        assertEquals(3, activity.fnGetMemorySizeInBytes());

        // The same MemoryInfo object is changed in place; exactly 1,000,000,000 bytes gives 1.
        memory.totalMem = 1_000_000_000L;
        assertEquals(1, activity.fnGetMemorySizeInBytes());

        Locale.setDefault(Locale.KOREA);
        // Locale.KOREA has the country code "KR".
        assertEquals("KR", activity.fnCurrenttCountry());
    }

    @Test
    public void notificationAlarmFiresOpeningTheGameAndCancels() {
        long now = System.currentTimeMillis();
        // Sets an alarm 60 seconds ahead with type "7", which is also the notification id checked
        // below.
        activity.fnNotificationSetting("T", "B", "60", "7");

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The one-second tolerance covers the time between reading now and scheduling the alarm.
        assertEquals(now + 60_000, alarm.getTriggerAtMs(), 1000);

        // Runs the receiver directly on the alarm's saved intent instead of waiting for the alarm
        // to fire.
        new MyBroadcast().onReceive(activity, shadowOf(alarm.operation).getSavedIntent());
        Notification notification = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("T", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("B", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("channel_id", notification.getChannelId());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // Tapping the notification opens AppActivity.
        assertEquals(AppActivity.class.getName(), opens.getComponent().getClassName());

        activity.fnNotificationCancel("7");
        // Cancelling with the same type leaves no alarm.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void soundsPlayAtTheirVolumeOnceLoaded() throws Exception {
        File preloaded = new File(activity.getFilesDir(), "sound/pop.ogg");
        preloaded.getParentFile().mkdirs();
        preloaded.createNewFile();
        String other = new File(activity.getFilesDir(), "bell.ogg").getAbsolutePath();
        // Reflection reads the private m_MySound from the activity, then its m_SoundPool.
        ShadowSoundPool pool = shadowOf((SoundPool) field(field(activity, "m_MySound"), "m_SoundPool"));

        activity.fnSoundLoad();
        activity.fnSoundPlay(preloaded.getAbsolutePath(), 0.5f);
        activity.fnSoundPlay(other, 0.25f);

        assertEquals(0.5f, pool.getPathPlaybacks(preloaded.getAbsolutePath()).get(0).leftVolume, 0);
        // The other path was not preloaded, so it is only loading and has not played.
        assertFalse(pool.wasPathPlayed(other));
        // Reporting the load fires the listener, which plays the queued 0.25 volume.
        pool.notifyPathLoaded(other, true);
        assertEquals(0.25f, pool.getPathPlaybacks(other).get(0).rightVolume, 0);
    }

    @Test
    public void analyticsEventTakesItsParamsByTheEmptyRule() {
        // Parameter pairs stop at the first key "Empty". Here (stage, 3) is kept and (x, y) after
        // it is dropped, giving {stage=3}. The second call keeps two pairs, and the third keeps
        // all three.
        activity.fnFirebaseLog("stage_clear", "stage", "3", "Empty", "", "x", "y");
        activity.fnFirebaseLog("buy", "item", "a", "count", "2", "Empty", "");
        activity.fnFirebaseLog("buy", "item", "a", "count", "2", "shop", "s");

        // subList(1, 4) skips the first AnalyticsStandIn line, which is written during start-up.
        assertEquals(List.of("logEvent stage_clear {stage=3}", "logEvent buy {count=2, item=a}",
                "logEvent buy {count=2, item=a, shop=s}"),
                logs("AnalyticsStandIn").subList(1, 4));
    }

    @Test
    public void analyticsEventToAnInstanceThatIsNotTheTaskRootIsDropped() {
        ActivityController<AppActivity> notRoot = Robolectric.buildActivity(AppActivity.class);
        // Set before setup so that onCreate already sees a task it is not the root of.
        shadowOf(notRoot.get()).setIsTaskRoot(false);
        notRoot.setup().get().fnFirebaseLog("stage_clear", "stage", "3", "Empty", "", "x", "y");

        assertTrue(logs("AnalyticsStandIn").stream().noneMatch(line -> line.startsWith("logEvent")));
    }

    @Test
    public void remoteConfigDefaultsAreFetchedAndLogged() {
        // Nothing is called here; both lines come from start-up alone.
        assertEquals(List.of("### FireBase Config Success ###", "### FireBase Config Test : default ###"),
                logs("Firebase Config"));
    }

    @Test
    public void facebookLevelEvent() {
        activity.fnFaceBookAchieveLevelEvent("12");

        // The level string is sent as the fb_level parameter.
        assertTrue(logs("AppEventsLogger").contains("logEvent fb_mobile_level_achieved {fb_level=12}"));
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
