/*
 * Schedules and cancels local notification alarms. Create must run first, because it stores the
 * context that the other methods use and, on Android O and later, registers the channel. Alarm and
 * AlarmCancel both build their PendingIntent through fnAlarmIntent, so they agree on its request
 * code.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.pivotgames.aquamatch3puzzle.gp.R;

/**
 * Local notifications: an alarm broadcasts to MyBroadcast, which posts the notification to the
 * channel "channel_id". Each type has one alarm, and a new one replaces it.
 */
public class MyNorification {

    private Activity m_Activity = null;
    private Context m_Context = null;

    public void Create(Activity activity, Context context)
    {
        m_Activity = activity;
        m_Context = context;

        // Notification channels exist only from Android O, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_id",
                    m_Context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) m_Context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Sets an alarm at now plus setDate seconds. type is the notification number.
     */
    public void Alarm(String title, String body, String setDate, String type)
    {
        Intent intent = new Intent(m_Context, MyBroadcast.class);
        intent.putExtra("tt", title);
        intent.putExtra("msg", body);
        intent.putExtra("number", type);

        // setDate is in seconds, so "60" puts the alarm 60,000 ms from now. A value that is not a
        // number throws before anything is scheduled.
        long triggerAtMillis = System.currentTimeMillis() + Long.parseLong(setDate) * 1000;
        AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, fnAlarmIntent(intent, type));
    }

    public void AlarmCancel(String type)
    {
        AlarmManager alarmManager = (AlarmManager) m_Context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager matches PendingIntents while ignoring extras, so an intent with no title or
        // body still finds the alarm that was set for this type.
        alarmManager.cancel(fnAlarmIntent(new Intent(m_Context, MyBroadcast.class), type));
    }

    private PendingIntent fnAlarmIntent(Intent intent, String type)
    {
        // The type, parsed as an integer, is the request code, so each type gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT puts the newest extras into an existing one.
        return PendingIntent.getBroadcast(m_Context, Integer.parseInt(type), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
