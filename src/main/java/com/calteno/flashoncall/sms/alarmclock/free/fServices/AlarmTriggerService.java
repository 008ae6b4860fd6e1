/*
 * Runs in the foreground with an ongoing notification and turns each start into a launch of
 * AlarmStartActivity. onCreate builds the notification and calls startForeground with id 24.
 * onStartCommand copies the eight alarm extras unchanged from the start intent into the activity
 * intent, but only when the intent carries extras. onDestroy cancels id 24.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fServices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivity;
import com.calteno.flashoncall.sms.alarmclock.free.R;

public class AlarmTriggerService extends Service {


    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    Notification notification;

    public AlarmTriggerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();


        // The channel id is the same one the other services in this package use; Android keeps the
        // importance given when a channel is first created, so IMPORTANCE_LOW below may not take
        // effect if another service created the channel first.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
        notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26, so on earlier versions the builder's
        // channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Notification",
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(R.drawable.app_logo);
        notificationBuilder.setContentTitle("Alarm Service");
        notificationBuilder.setOnlyAlertOnce(true);
        // FLAG_IMMUTABLE is required for PendingIntents on newer Android versions, and a
        // PendingIntent must be given an explicit mutability.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        notificationBuilder.setOngoing(true);

        notification = notificationBuilder.build();
        // Id 24 must stay in step with the cancel call in onDestroy.
        startForeground(24, notification);


    }


    @Override
    public void onDestroy() {

        if (notificationManager != null) {
            notificationManager.cancel(24);
        }
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A sticky restart can deliver a null intent; getExtras then throws, the catch below
            // logs it, and no activity is started.
            Bundle bun = intent.getExtras();
            if (bun != null) {


                // Missing int and long extras become 0, and missing strings become null; these
                // values are forwarded as they are.
                int selectedClockNum =intent.getIntExtra("selectedClock", 0);
                int id = intent.getIntExtra("alarmID", 0);
                int alarmHour = intent.getIntExtra("alarmHour", 0);
                int alarmMinute = intent.getIntExtra("alarmMinute", 0);
                String alarmName = intent.getStringExtra("alarmName");
                String alarmRepeat = intent.getStringExtra("alarmRepeat");
                long alarmTimeMillis = intent.getLongExtra("alarmTimeMillis", 0L);
                long timeInMillisToRepeat = intent.getLongExtra("timeInMillisToRepeat", 0L);

                // Forward the alarm details to the alarm screen
                Intent startAlarm = new Intent(this, AlarmStartActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context,
                // which has no task of its own.
                startAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startAlarm.putExtra("selectedClock", selectedClockNum);
                startAlarm.putExtra("alarmID", id);
                startAlarm.putExtra("alarmHour", alarmHour);
                startAlarm.putExtra("alarmMinute", alarmMinute);
                startAlarm.putExtra("alarmName", alarmName);
                startAlarm.putExtra("alarmRepeat", alarmRepeat);
                startAlarm.putExtra("alarmTimeMillis", alarmTimeMillis);
                startAlarm.putExtra("timeInMillisToRepeat", timeInMillisToRepeat);
                startActivity(startAlarm);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Service's default return value is START_STICKY for current target SDKs, so the system
        // may restart the service with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }


}
