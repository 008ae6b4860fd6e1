/*
 * Handles the "helloWorld" alarm broadcast: wakes the screen with a dim wake lock, copies each
 * alarm extra onto a new intent and starts AlarmTriggerService with it.
 */
package com.calteno.flashoncall.sms.alarmclock.free.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.calteno.flashoncall.sms.alarmclock.free.fServices.AlarmTriggerService;

public class AlarmTriggerReceiver extends BroadcastReceiver {

    PowerManager.WakeLock wakeLock;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction() != null) {

            if (intent.getAction().equals("helloWorld")) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

                if (pm != null) {
                    // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on instead
                    // of only keeping it from turning off.
                    wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "ScreenLock tag from AlarmListener");
                }

                // The 60000 ms timeout frees the lock after one minute even if the release below
                // is never reached.
                wakeLock.acquire(60000L);

                // Absent numeric extras come through as 0 and absent strings as null, and are
                // forwarded unchanged.
                int selectedClock = intent.getIntExtra("selectedClock", 0);
                int alarmID = intent.getIntExtra("alarmID", 0);
                int alarmHour = intent.getIntExtra("alarmHour", 0);
                int alarmMinute = intent.getIntExtra("alarmMinute", 0);
                String alarmName = intent.getStringExtra("alarmName");
                String alarmRepeat = intent.getStringExtra("alarmRepeat");
                long alarmTimeMillis = intent.getLongExtra("alarmTimeMillis", 0);
                long timeInMillisToRepeat = intent.getLongExtra("timeInMillisToRepeat", 0);

                Intent triggerServ = new Intent(context, AlarmTriggerService.class);
                triggerServ.putExtra("selectedClock", selectedClock);
                triggerServ.putExtra("alarmID", alarmID);
                triggerServ.putExtra("alarmHour", alarmHour);
                triggerServ.putExtra("alarmMinute", alarmMinute);
                triggerServ.putExtra("alarmName", alarmName);
                triggerServ.putExtra("alarmRepeat", alarmRepeat);
                triggerServ.putExtra("alarmTimeMillis", alarmTimeMillis);
                triggerServ.putExtra("timeInMillisToRepeat", timeInMillisToRepeat);

                context.startService(triggerServ);

                // Released as soon as startService returns, which only requests the start, so the
                // lock does not cover the service's own work.
                if (wakeLock != null)
                    wakeLock.release();
            }
        }
    }
}
