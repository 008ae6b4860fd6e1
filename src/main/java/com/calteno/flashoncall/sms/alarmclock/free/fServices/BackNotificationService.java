/*
 * Registers two broadcast receivers for its lifetime and, on every start, broadcasts the action
 * that one of them listens for. On API 26 and later, onCreate calls startForeground with id 1 and
 * then stopForeground(true), so the notification is removed again at once. onCreate runs before
 * the first onStartCommand, so the receivers are registered before the first broadcast is sent.
 * onDestroy cancels notification ids 63 and 1 and unregisters both receivers.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.FlashNotificationReceiver;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.FlashToggleReceiver;

public class BackNotificationService extends Service {

    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    Notification notification;
    FlashNotificationReceiver flashLightReceiver;
    FlashToggleReceiver flashBulbReceiver;

    public BackNotificationService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Notification",
                    NotificationManager.IMPORTANCE_NONE);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setSmallIcon(R.drawable.app_logo);
            notificationBuilder.setContentTitle("Flash Light");
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            notificationBuilder.setOngoing(true);

            notification = notificationBuilder.build();
            startForeground(1, notification);
            // With true, the notification is removed and the service leaves the foreground state
            // right after entering it.
            stopForeground(true);

        }
        flashLightReceiver = new FlashNotificationReceiver();
        flashBulbReceiver = new FlashToggleReceiver();
        // The manager is fetched outside the version check as well, so onDestroy can cancel
        // notifications on every API level.
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        IntentFilter intentFilterFlashLight = new IntentFilter();
        intentFilterFlashLight.addAction("com.technolts.flashLight");
        // The FlashNotificationReceiver gets every broadcast with this action while the service
        // lives, including the one onStartCommand sends.
        registerReceiver(flashLightReceiver, intentFilterFlashLight);

        IntentFilter intentFilterFlashBulb = new IntentFilter();
        intentFilterFlashBulb.addAction("com.flashBulb");
        registerReceiver(flashBulbReceiver, intentFilterFlashBulb);


    }

    @Override
    public void onDestroy() {

        if (notificationManager != null) {
            notificationManager.cancel(63);
            notificationManager.cancel(1);
        }
        if (flashBulbReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is only logged, so the second unregister still runs.
            try {
                unregisterReceiver(flashBulbReceiver);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (flashLightReceiver != null) {
            try {
                unregisterReceiver(flashLightReceiver);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent newIntent = new Intent();
        newIntent.setAction("com.technolts.flashLight");
        // An implicit broadcast with no package set, so any receiver registered for this action
        // receives it, not only this service's.
        sendBroadcast(newIntent);
        return super.onStartCommand(intent, flags, startId);
    }


}
