/*
 * Turns the extras of a firing alarm into a screen shown over the lock screen. onCreate wakes and
 * unlocks the window and injects the context and preferences. It draws the face, time and name,
 * then starts sound and vibration only where the settings allow, keeping them in the ringtone and
 * vibrator fields. For a repeating alarm it arms the next weekly firing before the user acts.
 * Ringing ends through stopRinging, which the stop button and onDestroy share.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.AlarmTriggerReceiver;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Locale;

import javax.inject.Inject;

/**
 * The ringing alarm, opened by AlarmManager or AlarmTriggerService with the extras the schedulers
 * put. It shows the chosen clock face, the time and the name over the lock screen, rings and
 * vibrates as the alarm settings say, and stops both on the stop button. A weekly alarm is armed
 * again one week on, under the same request code.
 */
public class AlarmStartActivity extends AppCompatActivity {

    /** Clock faces in DancePagerAdapter order: dancing, bouncing, thriller. */
    static final String[] CLOCK_FACES = {"gif_screenfrag6", "gif_clockfrag2", "gif_clockfrag3"};

    /**
     * Lazy, so the context is fetched only when rearmWeekly builds its PendingIntent.
     */
    @Inject
    dagger.Lazy<Context> contextProvider;

    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;

    /**
     * Set only when sound is on and a default alarm ringtone exists, and null otherwise.
     * stopRinging relies on that null.
     */
    Ringtone ringtone;
    Vibrator vibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_alarm_start);
        // Must run before the settings are read below, because the injected fields are null until
        // this call.
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectAlarmStartActivity(this);

        Intent intent = getIntent();
        // An out-of-range clock number, e.g. 5 or -1, picks face 0 below instead of throwing.
        int selectedClock = intent.getIntExtra("selectedClock", 0);
        int hour = intent.getIntExtra("alarmHour", 0);
        int minute = intent.getIntExtra("alarmMinute", 0);
        String name = intent.getStringExtra("alarmName");

        SimpleDraweeView clockFace = findViewById(R.id.dancingImage);
        // Loads the face as an animated drawable resource by name, and autoplay starts the
        // animation as soon as it has loaded.
        clockFace.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("android.resource://" + getPackageName() + "/drawable/"
                        + CLOCK_FACES[selectedClock >= 0 && selectedClock < CLOCK_FACES.length ? selectedClock : 0]))
                .setAutoPlayAnimations(true)
                .build());
        ((TextView) findViewById(R.id.alarmTime)).setText(String.format(Locale.US, "%02d:%02d", hour, minute));
        ((TextView) findViewById(R.id.alarmName)).setText(name != null ? name : "");

        if (settingsProvider.get().isAlarmSound()) {
            ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            if (ringtone != null) {
                // Alarm usage plays the sound on the alarm stream, so its loudness follows the
                // alarm volume, not the ringer or media volume.
                ringtone.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build());
                ringtone.play();
            }
        }
        if (settingsProvider.get().isAlarmVibration()) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // The pattern waits 0 ms, vibrates 800 ms and pauses 600 ms. Repeat index 0 loops
                // it from the start until cancel is called.
                vibrator.vibrate(new long[]{0, 800, 600}, 0);
            }
        }

        // Any other value, including a missing extra, leaves the alarm as a one-shot.
        if ("yes".equals(intent.getStringExtra("alarmRepeat"))) {
            rearmWeekly(intent);
        }

        findViewById(R.id.stopAlarm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRinging();
                finish();
            }
        });
    }

    /**
     * Arms the same alarm for the first week step after timeInMillisToRepeat that is still ahead
     * (the schedulers may carry this week's past day there), under request code alarmID, the way
     * SetAlarmActivity arms it, and carries the new time on for the next week.
     */
    private void rearmWeekly(Intent ringing) {
        int alarmId = ringing.getIntExtra("alarmID", 0);
        long nextTime = ringing.getLongExtra("timeInMillisToRepeat", 0L);
        // Adds whole weeks until the time lies ahead. A base three days in the past takes one
        // step, landing four days ahead. A missing extra (0) steps week by week from the epoch up
        // to now.
        do {
            nextTime += AlarmManager.INTERVAL_DAY * 7;
        } while (nextTime <= System.currentTimeMillis());
        // Copies all extras of the ringing intent, including alarmID, alarmRepeat and
        // selectedClock, so the next firing rings the same way and rearms itself in turn.
        Intent next = new Intent(ringing);
        next.putExtra("alarmTimeMillis", nextTime);
        next.putExtra("timeInMillisToRepeat", nextTime);
        PendingIntent pendingIntent;
        // From Android M the alarm opens this activity directly. Before that, AlarmTriggerReceiver
        // gets it as a broadcast with action "helloWorld".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            next.setClass(contextProvider.get(), AlarmStartActivity.class);
            // FLAG_CANCEL_CURRENT drops an earlier matching pending intent under this request
            // code, so this alarm's new time replaces the old one.
            pendingIntent = PendingIntent.getActivity(contextProvider.get(), alarmId, next, PendingIntent.FLAG_CANCEL_CURRENT);
        } else {
            next.setClass(contextProvider.get(), AlarmTriggerReceiver.class).setAction("helloWorld");
            pendingIntent = PendingIntent.getBroadcast(contextProvider.get(), alarmId, next, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // While-idle delivery keeps Doze from postponing the ring.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, nextTime, pendingIntent);
            }
        }
    }

    /**
     * Each field is nulled after stopping, so a second call, as from onDestroy after the stop
     * button, does nothing.
     */
    private void stopRinging() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopRinging();
        super.onDestroy();
    }
}
