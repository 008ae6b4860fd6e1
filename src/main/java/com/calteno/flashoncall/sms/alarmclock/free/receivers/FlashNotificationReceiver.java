/*
 * Posts one notification (id 63) whose custom layout has tap areas that open app screens or send
 * the app a "com.flashBulb" broadcast. onReceive stores the context. For any intent with a
 * non-null action, it builds the base notification. If the intent also carries a "bulbOn" extra of
 * "On" or "Off", it then rebuilds the notification at once under the same id, with the bulb icon
 * shown as selected or unselected, so the second post replaces the first. The three builder
 * methods share the fields below, reassign them each time and depend on context having been set
 * first.
 */
package com.calteno.flashoncall.sms.alarmclock.free.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.calteno.flashoncall.sms.alarmclock.free.AlarmThemeActivity;
import com.calteno.flashoncall.sms.alarmclock.free.CallScreenActivity;
import com.calteno.flashoncall.sms.alarmclock.free.MainActivity;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;

public class FlashNotificationReceiver extends BroadcastReceiver {

    /**
     * All five fields are reassigned during each onReceive pass before they are read, so nothing
     * from an earlier broadcast is used again.
     */
    NotificationCompat.Builder builder;
    NotificationManager notificationManager;
    RemoteViews remoteViews;
    Notification notification;
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {

        // Stored first because every show method reads this field rather than taking the context
        // as a parameter.
        this.context=context;

        notificationManager = (NotificationManager) this.context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // An intent without an action posts nothing, even if it carries a "bulbOn" extra.
        if (intent.getAction() != null) {

            showNotification();
        }
        if (intent.getAction() != null) {
            // If the extra is missing, or is any value other than exactly "On" or "Off"
            // (case-sensitive), the base notification from showNotification stays as posted.
            if (intent.getStringExtra("bulbOn") != null) {
                String bulbOn = intent.getStringExtra("bulbOn");
                // Either branch posts under id 63 again, replacing the notification posted just
                // above in this same call.
                if (bulbOn.equals("On"))
                    showBulbOnNotification();
                else if (bulbOn.equals("Off"))
                    showBulbOffNotification();
            }
        }


    }
    /**
     * Builds the default layout with four tap targets: home (MainActivity), the bulb broadcast,
     * the call screen and AlarmThemeActivity. Each is wired both as a builder action and as a
     * click on the matching view in the custom layout.
     */
    private void showNotification() {
        builder = new NotificationCompat.Builder(context.getApplicationContext(), "CHANNEL_ID");

        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (Android 8.0); below that the "CHANNEL_ID"
        // given to the builder has no effect. Creating a channel whose id already exists does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            CharSequence name = "Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_ID", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.app_logo);

        builder.setContentTitle("Notification");
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_custom_notification);
        // One RemoteViews serves as both the collapsed and the expanded view, so the click
        // handlers set on it below apply to both.
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);

        Intent actionIntent1 = new Intent(context, MainActivity.class);
        actionIntent1.setAction("homeActivity");
        // All four PendingIntents share request code 12345 but stay distinct: an activity
        // PendingIntent never matches a broadcast one, and the activity intents differ in
        // component and action. With FLAG_UPDATE_CURRENT, a later post reuses each matching
        // PendingIntent instead of creating a new one.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "homeActivity", pendingIntent1);
        remoteViews.setOnClickPendingIntent(R.id.mainActivity, pendingIntent1);

        // Broadcast with action "com.flashBulb" and no extras, held to this app's own receivers
        // and immutable, so whoever reads the notification can neither redirect nor fill it in.
        Intent intent2 = new Intent();
        intent2.setAction("com.flashBulb");
        intent2.setPackage(context.getPackageName());
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context.getApplicationContext(), 12345, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.drawer_close, "com.flashApp", pendingIntent2);
        remoteViews.setOnClickPendingIntent(R.id.flashBulb, pendingIntent2);

        Intent actionIntent3 = new Intent(context, CallScreenActivity.class);
        actionIntent3.setAction("callScreen");
        PendingIntent pendingIntent3 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "callScreen", pendingIntent3);
        remoteViews.setOnClickPendingIntent(R.id.callingScreen, pendingIntent3);

        Intent actionIntent4 = new Intent(context, AlarmThemeActivity.class);
        actionIntent4.setAction("alarmScreen");
        PendingIntent pendingIntent4 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent4, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "alarmScreen", pendingIntent4);
        remoteViews.setOnClickPendingIntent(R.id.alarmScreen, pendingIntent4);

        notification = builder.build();
        // Because the id is fixed, every post from any of the three methods replaces the single
        // notification rather than adding another.
        notificationManager.notify(63, notification);
    }

    /**
     * Builds the same notification as showNotification with three differences: no
     * home/mainActivity target is wired, the alarm target opens AlarmListsActivity instead of
     * AlarmThemeActivity, and the bulb view shows light_select.
     */
    private void showBulbOnNotification() {
        builder = new NotificationCompat.Builder(context.getApplicationContext(), "CHANNEL_ID");
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            CharSequence name = "Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_ID", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.app_logo);

        builder.setContentTitle("Notification");
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_custom_notification);
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);

        // This is the same package-bound, immutable "com.flashBulb" broadcast that
        // showNotification builds.
        Intent intent2 = new Intent();
        intent2.setAction("com.flashBulb");
        intent2.setPackage(context.getPackageName());
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context.getApplicationContext(), 12345, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.drawer_close, "com.flashApp", pendingIntent2);
        remoteViews.setOnClickPendingIntent(R.id.flashBulb, pendingIntent2);
        // The icon is the only thing that marks the on state. The broadcast sent on tap carries no
        // extras and is identical in the on and off layouts.
        remoteViews.setImageViewResource(R.id.flashBulb,R.drawable.light_select);

        Intent actionIntent3 = new Intent(context, CallScreenActivity.class);
        actionIntent3.setAction("callScreen");
        PendingIntent pendingIntent3 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "callScreen", pendingIntent3);
        remoteViews.setOnClickPendingIntent(R.id.callingScreen, pendingIntent3);

        Intent actionIntent4 = new Intent(context, AlarmListsActivity.class);
        actionIntent4.setAction("alarmScreen");
        PendingIntent pendingIntent4 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent4, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "alarmScreen", pendingIntent4);
        remoteViews.setOnClickPendingIntent(R.id.alarmScreen, pendingIntent4);

        notification = builder.build();
        notificationManager.notify(63, notification);
    }

    /**
     * Mirrors showBulbOnNotification, differing only in showing light_unselect on the bulb view.
     */
    private void showBulbOffNotification() {
        builder = new NotificationCompat.Builder(context.getApplicationContext(), "CHANNEL_ID");
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            CharSequence name = "Notification";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("CHANNEL_ID", name, importance);
            notificationManager.createNotificationChannel(mChannel);
        }

        builder.setAutoCancel(true);
        builder.setOngoing(true);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.app_logo);

        builder.setContentTitle("Notification");
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_custom_notification);
        builder.setCustomBigContentView(remoteViews);
        builder.setCustomContentView(remoteViews);

        Intent intent2 = new Intent();
        intent2.setAction("com.flashBulb");
        intent2.setPackage(context.getPackageName());
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context.getApplicationContext(), 12345, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.drawer_close, "com.flashApp", pendingIntent2);
        remoteViews.setOnClickPendingIntent(R.id.flashBulb, pendingIntent2);
        remoteViews.setImageViewResource(R.id.flashBulb,R.drawable.light_unselect);

        Intent actionIntent3 = new Intent(context, CallScreenActivity.class);
        actionIntent3.setAction("callScreen");
        PendingIntent pendingIntent3 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent3, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "callScreen", pendingIntent3);
        remoteViews.setOnClickPendingIntent(R.id.callingScreen, pendingIntent3);

        Intent actionIntent4 = new Intent(context, AlarmListsActivity.class);
        actionIntent4.setAction("alarmScreen");
        PendingIntent pendingIntent4 = PendingIntent.getActivity(context.getApplicationContext(), 12345, actionIntent4, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(R.drawable.drawer_close, "alarmScreen", pendingIntent4);
        remoteViews.setOnClickPendingIntent(R.id.alarmScreen, pendingIntent4);

        notification = builder.build();
        notificationManager.notify(63, notification);
    }
}
