/*
 * Handles a scheduled broadcast by posting a notification built from its extras. "number" gives
 * both the notification ID and the pending-intent request code, "tt" the title, and "msg" the text
 * and expanded body. Tapping the notification opens AppActivity and removes the notification.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.pivotgames.aquamatch3puzzle.gp.R;

public class MyBroadcast extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {

        // The "number" extra must be a decimal integer string, because a missing or non-numeric
        // value makes parseInt throw. Reusing a number replaces the earlier notification with that
        // ID and, through FLAG_UPDATE_CURRENT, the matching pending intent.
        int notificationId = Integer.parseInt(intent.getStringExtra("number"));

        NotificationManager notificationmanager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, AppActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {    //OREO API 26 이상에서는 채널 필요
            // The notification goes to the channel with ID "channel_id", which must already exist
            // for the notification to appear on API 26 and later.
            Notification.Builder builder = new Notification.Builder(context, "channel_id");

            Log.d("Alarm", "### MyBroadcast ###");
            builder.setSmallIcon(R.mipmap.ic_launcher1)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(intent.getStringExtra("tt"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setStyle(new Notification.BigTextStyle().bigText(intent.getStringExtra("msg")))
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
            notificationmanager.notify(notificationId, builder.build());
        } else {    //26 미만

            Notification.Builder builder = new Notification.Builder(context);
            Log.d("Alarm", "### MyBroadcast ###");

            // Default sound and vibration are set only in this branch for versions before 26; on
            // newer versions they come from the channel's settings.
            builder.setSmallIcon(R.mipmap.ic_launcher1)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(intent.getStringExtra("tt"))
                    .setContentText(intent.getStringExtra("msg"))
                    .setStyle(new Notification.BigTextStyle().bigText(intent.getStringExtra("msg")))
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                    .setContentIntent(pendingIntent)    //알림창 눌렀을때 이동하는 곳
                    .setAutoCancel(true);

            notificationmanager.notify(notificationId, builder.build());

        }
    }
}
