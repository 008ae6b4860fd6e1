/*
 * Toggles the torch on any broadcast that carries an action. If MyTorchLightServiceControler runs
 * it is sent "Turn Off"; else if SOSLight_Service is not running, a zero-delay AlarmSettings is
 * posted and the controller is started with "Turn On"; otherwise the SOS service is sent "Turn
 * Off". Each branch then announces the new state twice: on "infinityWar" with turnYes or turnNo,
 * and on "com.technolts.flashLight" with bulbOn On or Off.
 */
package com.calteno.flashoncall.sms.alarmclock.free.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.calteno.flashoncall.sms.alarmclock.free.events.AlarmSettings;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.MyTorchLightServiceControler;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.SOSLight_Service;

public class FlashToggleReceiver extends BroadcastReceiver {

    /**
     * On Android O and later getRunningServices lists only the caller's own services, which covers
     * the services checked here.
     */
    private boolean isFlashServiceRunning(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {

                if (MyTorchLightServiceControler.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }


    private boolean isSosServiceRunning(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {

                if (SOSLight_Service.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null) {

            Log.i("flashBulb", "onReceive: gfbhfghfh");
            Intent flashIntent;
            String flashState;

            // The controller is checked first, so when both services run only the controller is
            // stopped.
            if (isFlashServiceRunning(context)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // On O and later the service is started with startForegroundService, which
                    // obliges it to call startForeground soon after.
                    context.startForegroundService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn Off"));

                } else {
                    context.startService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn Off"));
                }

                context.sendBroadcast(new Intent("infinityWar").putExtra("flashOn", "turnNo"));
                flashIntent = new Intent();
                flashIntent.setAction("com.technolts.flashLight");
                flashState = "Off";

            } else if (!isSosServiceRunning(context)) {

                // Posted sticky, so the controller can read the zero delay even if it subscribes
                // after this post.
                AlarmSettings alarmSettings = new AlarmSettings();
                alarmSettings.setDelay(0);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmSettings);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn On"));

                } else {
                    context.startService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn On"));
                }

                context.sendBroadcast(new Intent("infinityWar").putExtra("flashOn", "turnYes"));
                flashIntent = new Intent();
                flashIntent.setAction("com.technolts.flashLight");
                flashState = "On";

            } else {

                // Reached with the controller stopped and SOS running, so the toggle stops SOS
                // rather than lighting the torch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, SOSLight_Service.class).setAction("Turn Off"));

                } else {
                    context.startService(new Intent(context, SOSLight_Service.class).setAction("Turn Off"));
                }

                context.sendBroadcast(new Intent("infinityWar").putExtra("flashOn", "turnNo"));
                flashIntent = new Intent();
                flashIntent.setAction("com.technolts.flashLight");
                flashState = "Off";

            }

            // Every branch sets flashIntent and flashState, so both are filled here.
            flashIntent.putExtra("bulbOn", flashState);
            context.sendBroadcast(flashIntent);
        }
    }
}
