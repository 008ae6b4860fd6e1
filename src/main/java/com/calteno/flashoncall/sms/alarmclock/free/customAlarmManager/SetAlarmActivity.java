/*
 * Lets the user create or edit an alarm with a time picker, a one-time date (today or a day picked
 * in a bottom-sheet calendar) or a set of weekdays, a name, and sound and vibration switches
 * stored in preferences. Saving writes a row through AlarmViewModel: a new row is inserted, or,
 * when the screen was opened with the update extra, the row at selectPosition is updated and its
 * earlier wake-ups are cancelled. An observer on the alarm list then reschedules each active row
 * with AlarmManager. A one-time alarm gets one request code, and a weekly alarm gets one per
 * selected weekday. For edits, the stored rows arrive as a sticky EventBus list while the activity
 * is resumed, and they fill the form.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CalendarView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kyleduo.switchbutton.SwitchButton;
import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivity;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmViewModel;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.AlarmTriggerReceiver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetAlarmActivity extends AppCompatActivity{

    /**
     * Clock type from the "clockNumber" extra, 0 when absent; it is stored with each saved alarm
     * and sent to the alarm screen as "selectedClock".
     */
    int clockNumber=0;
    InterstitialAd interstitialAd;
    @Inject
    dagger.Lazy<Context> contextProvider;
    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;
    /**
     * hour is 0–23 and, with minute, follows the time picker; selectPosition indexes the row being
     * edited in alarms.
     */
    int hour,minute,selectPosition=0;
    LayoutInflater inflater;
    RelativeLayout writeTextLayout,changeNameLayout;
    EditText nameEditText;
    TextView cancelButton, saveButton,cancelWriteText,applyWriteText,alarmNameText;
    TextView mondayText,tuesdayText,wednesdayText,thursdayText,fridayText,saturdayText,sundayText;
    /**
     * selectedDays holds weekday keys ("M", "T", "W", "Th", "F", "S", "Su") in the order they were
     * toggled on, and an empty list makes Save take the one-time path. randomIds holds one offset
     * string per selected day, from which that day's request code is derived.
     */
    ArrayList<String> selectedDays,randomIds;
    SwitchButton alarmSoundSwitch,alarmVibrationSwitch;
    AlarmViewModel alarmViewModel;
    TimePicker timePicker;
    /**
     * Shows either the one-time date label or the weekday summary; Save reads its text back, so
     * the label is also state.
     */
    TextView dateText;
    /**
     * alarmCalendar is created once in onCreate, and Save overwrites its time and date fields
     * before reading its millis.
     */
    Calendar nowCalendar, alarmCalendar;
    AlarmManager alarmManager;
    /**
     * Shared by both scheduling methods and overwritten on every call, so only the latest
     * PendingIntent is kept here.
     */
    PendingIntent pendingIntent;
    Date now;
    SimpleDateFormat dateFormat;
    ImageView calendarImage;
    /**
     * Taken from the "needUpdate" extra; Save treats any non-zero value as an edit, while
     * needUpdate fills the form only when it is exactly 1.
     */
    int needsUpdate;
    View bottomSheetView;
    /**
     * Filled by needUpdate; updateAlarm and the edit branches of Save read the row at
     * selectPosition from it, so an edit needs the sticky list to have arrived first.
     */
    List<AlarmDataModel> alarms;
    CalendarView calendarView;
    /**
     * month is kept 1-based (calendar month plus one), which is why Save subtracts one before
     * setting Calendar.MONTH.
     */
    int year,month,dayOfMonth;
    AdView adView;

    /**
     * Turns a "year-month-day" string into a short US-English label: weekday abbreviation,
     * two-digit day, month abbreviation. Month and day may come without a leading zero, because
     * hyphen-separated numeric fields parse with any digit count. On a parse failure the trace is
     * printed and null is returned, and the caller puts that straight into the date label.
     */
    private String formatDisplayDate(String rawDate) {
        String formattedDate = null;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date = inputFormat.parse(rawDate);
            SimpleDateFormat displayFormat = new SimpleDateFormat("EEE dd MMM", Locale.US);
            formattedDate = displayFormat.format(date);
        } catch (ParseException error) {
            error.printStackTrace();
        }
        return formattedDate;
    }

    /**
     * Registers one wake-up for a one-time alarm, with the alarm id as the request code.
     * FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same code first. Because of
     * that, rescheduling every row on each list change replaces wake-ups instead of piling them
     * up. The extras carry the time passed in, not the shifted time chosen below.
     */
    private void scheduleAlarm(int alarmId, long triggerTimeMillis, int hour, int minute,
                               String alarmName, int clockType, String repeatFlag){
        try {
            // From Android M the PendingIntent opens AlarmStartActivity directly and is set with
            // setExactAndAllowWhileIdle, so it can fire while the device idles. Older versions go
            // through AlarmTriggerReceiver by broadcast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent displayIntent = new Intent(SetAlarmActivity.this, AlarmStartActivity.class);
                displayIntent.putExtra("selectedClock", clockType);
                displayIntent.putExtra("alarmID", alarmId);
                displayIntent.putExtra("alarmHour", hour);
                displayIntent.putExtra("alarmMinute", minute);
                displayIntent.putExtra("alarmName", alarmName);
                displayIntent.putExtra("alarmRepeat", repeatFlag);
                displayIntent.putExtra("alarmTimeMillis", triggerTimeMillis);
                displayIntent.putExtra("timeInMillisToRepeat", triggerTimeMillis);
                pendingIntent = PendingIntent.getActivity(SetAlarmActivity.this, alarmId, displayIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                Intent receiverIntent = new Intent(SetAlarmActivity.this, AlarmTriggerReceiver.class);
                // Both branches put the same extras under the same keys; only the target and the
                // explicit action differ.
                receiverIntent.setAction("helloWorld");
                receiverIntent.putExtra("selectedClock", clockType);
                receiverIntent.putExtra("alarmID", alarmId);
                receiverIntent.putExtra("alarmHour", hour);
                receiverIntent.putExtra("alarmMinute", minute);
                receiverIntent.putExtra("alarmName", alarmName);
                receiverIntent.putExtra("alarmRepeat", repeatFlag);
                receiverIntent.putExtra("alarmTimeMillis", triggerTimeMillis);
                receiverIntent.putExtra("timeInMillisToRepeat", triggerTimeMillis);
                pendingIntent = PendingIntent.getBroadcast(SetAlarmActivity.this, alarmId, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            }
            // Read fresh so the past/future test uses the moment of scheduling, not the moment the
            // activity started.
            nowCalendar = Calendar.getInstance();

            // With no AlarmManager the PendingIntent is still created, but nothing is registered.
            if (alarmManager != null) {
                if (triggerTimeMillis > nowCalendar.getTimeInMillis()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
                    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
                    }else{
                        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis, pendingIntent);
                    }
                } else {
                    // A one-time trigger that has already passed is pushed seven days ahead, not
                    // to the next day, after whole weeks that would still leave it in the past.
                    while (triggerTimeMillis + AlarmManager.INTERVAL_DAY * 7 <= nowCalendar.getTimeInMillis()) {
                        triggerTimeMillis += AlarmManager.INTERVAL_DAY * 7;
                    }
                    // Traced: a time stored three days ago gives trigger plus seven days, four
                    // days ahead, and the loop does not run. A time ten days ago is moved once to
                    // three days ago, and the wake-up again lands four days ahead. The result is
                    // the first weekly repeat of the stored time that lies after now.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTimeMillis + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                    } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTimeMillis + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                    }else{
                        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTimeMillis + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                    }
                }
            }
        }catch(Exception e){
            // Failures are logged and swallowed, so the observer's loop goes on to the next row.
            Log.i("trigger","onClick: error"+e.toString());
            e.printStackTrace();
        }
    }


    /**
     * Registers one weekly wake-up per selected day of a repeating alarm. Each day's time is built
     * from hour and minute on that weekday of the current week, not from a stored timestamp.
     */
    private void scheduleRepeatingAlarms(int alarmId, long triggerTimeMillis, int hour, int minute,
                                         ArrayList<String> repeatDays, String alarmName, int clockType,
                                         String repeatFlag, ArrayList<String> dayOffsets) {

        try {
            // Day request codes lie below zero, away from the one-time codes (the ids), and 1000
            // apart per alarm, more than seven offsets add up to, so no two alarms share one.
            alarmId = -1000 * alarmId;
            // repeatDays and dayOffsets are read at the same index, so dayOffsets must
            // be at least as long as repeatDays. A shorter list or a non-numeric entry throws
            // inside the loop, and the catch below then skips every remaining day.
            for (int dayIndex = 0; dayIndex < repeatDays.size(); dayIndex++) {
                // Offsets are stored as strings, one per day key at the same index.
                int dayOffset = Integer.parseInt(dayOffsets.get(dayIndex));
                // Offsets accumulate instead of resetting, so each selected day gets its own
                // request code. That keeps one day's PendingIntent from being replaced by
                // another's under FLAG_CANCEL_CURRENT. With stored id 5 and offsets 12 and 17, the
                // two days use request codes -4988 and -4971.
                alarmId += dayOffset;
                Log.i("randomAlarmID", "startAlarmTimeRepeat: random" + dayOffset + "\n" + alarmId);

                Calendar scheduledCalendar = Calendar.getInstance();
                // Setting DAY_OF_WEEK on today's calendar moves it to that weekday within the
                // current week, whose first day depends on the default locale, so the result can
                // be earlier than today. For example, on a Wednesday morning, "M" at 07:00 lands
                // on this week's Monday, lies in the past and is set for next Monday. "F" lands
                // two days ahead and is set as is. An unknown key gives 0 from toCalendarDay.
                scheduledCalendar.set(Calendar.DAY_OF_WEEK, toCalendarDay(repeatDays.get(dayIndex)));
                scheduledCalendar.set(Calendar.HOUR_OF_DAY, hour);
                scheduledCalendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed so the wake-up falls at the start of the
                // chosen minute.
                scheduledCalendar.set(Calendar.SECOND, 0);
                scheduledCalendar.set(Calendar.MILLISECOND, 0);

                // Same split as in scheduleAlarm; here both time extras hold this day's computed
                // time in the current week, before any seven-day shift.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent displayIntent = new Intent(SetAlarmActivity.this, AlarmStartActivity.class);
                    displayIntent.putExtra("selectedClock", clockType);
                    displayIntent.putExtra("alarmID", alarmId);
                    displayIntent.putExtra("alarmHour", hour);
                    displayIntent.putExtra("alarmMinute", minute);
                    displayIntent.putExtra("alarmName", alarmName);
                    displayIntent.putExtra("alarmRepeat", repeatFlag);
                    displayIntent.putExtra("alarmTimeMillis", scheduledCalendar.getTimeInMillis());
                    displayIntent.putExtra("timeInMillisToRepeat", scheduledCalendar.getTimeInMillis());
                    pendingIntent = PendingIntent.getActivity(SetAlarmActivity.this, alarmId, displayIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    Intent receiverIntent = new Intent(SetAlarmActivity.this, AlarmTriggerReceiver.class);
                    receiverIntent.setAction("helloWorld");
                    receiverIntent.putExtra("selectedClock", clockType);
                    receiverIntent.putExtra("alarmID", alarmId);
                    receiverIntent.putExtra("alarmHour", hour);
                    receiverIntent.putExtra("alarmMinute", minute);
                    receiverIntent.putExtra("alarmName", alarmName);
                    receiverIntent.putExtra("alarmRepeat", repeatFlag);
                    receiverIntent.putExtra("alarmTimeMillis", scheduledCalendar.getTimeInMillis());
                    receiverIntent.putExtra("timeInMillisToRepeat", scheduledCalendar.getTimeInMillis());
                    pendingIntent = PendingIntent.getBroadcast(SetAlarmActivity.this, alarmId, receiverIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                }

                nowCalendar = Calendar.getInstance();

                // The version checks are ordered differently from scheduleAlarm but pick the same
                // call for each API level: allow-while-idle from M, exact from KitKat, plain set
                // below it.
                if (alarmManager != null) {
                    if (scheduledCalendar.getTimeInMillis() > nowCalendar.getTimeInMillis()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledCalendar.getTimeInMillis(), pendingIntent);
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledCalendar.getTimeInMillis(), pendingIntent);
                        } else {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduledCalendar.getTimeInMillis(), pendingIntent);
                        }
                    } else {
                        // A weekday already past this week fires on the same weekday next week.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledCalendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            alarmManager.set(AlarmManager.RTC_WAKEUP, scheduledCalendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                        } else {
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, scheduledCalendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, pendingIntent);
                        }
                    }
                }
            }
        }catch(Exception e){
            Log.i("trigger","onClick: error"+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Writes the edited values over the row with this id, then cancels the wake-ups registered for
     * its previous state. Cancellation reads the old offset list from alarms at selectPosition,
     * not dayOffsets, because the old weekly request codes came from the offsets stored before
     * this edit. An exception after the update call, such as from an empty alarms list, is
     * printed, and the update has already been requested.
     */
    private void updateAlarm(int alarmId, long triggerTimeMillis, int hour, int minute,
                             ArrayList<String> repeatDays, String customDay, String repeatFlag,
                             String alarmName, String alarmEnabled, int clockType,
                             ArrayList<String> dayOffsets) {
        try {
            AlarmDataModel alarmData = new AlarmDataModel();
            alarmData.setId(alarmId);
            alarmData.setTime(triggerTimeMillis);
            alarmData.setHour(hour);
            alarmData.setMinute(minute);
            alarmData.setDays(repeatDays);
            alarmData.setSingleDay(customDay);
            alarmData.setRepeat(repeatFlag);
            alarmData.setName(alarmName);
            alarmData.setActive(alarmEnabled);
            alarmData.setSelectedClock(clockType);
            alarmData.setRepeatArray(dayOffsets);
            alarmViewModel.update(alarmData);
            // The row's earlier wake-ups go; the observer sets the new ones once the update lands.
            AlarmListsActivity.cancelAlarms(this, alarmId, alarms.get(selectPosition).getRepeatArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new one-time row with repeat "no", no weekday list and no offsets; customDay is
     * the date label shown to the user, and no id is set here.
     */
    private void saveOneTimeAlarm(long triggerTimeMillis, int hour, int minute,
                                  String customDay, String alarmName,
                                  String alarmEnabled, int clockType) {
        try {
            AlarmDataModel alarmData = new AlarmDataModel(
                    triggerTimeMillis,
                    hour,
                    minute,
                    null,
                    customDay,
                    "no",
                    alarmName,
                    alarmEnabled,
                    clockType,
                    null
            );
            alarmViewModel.insert(alarmData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new weekly row with repeat "yes" and no single-day text. Each day key comes with
     * one offset string at the same index, and scheduleRepeatingAlarms later reads them in pairs.
     */
    private void saveWeeklyAlarm(long triggerTimeMillis, int hour, int minute,
                                 ArrayList<String> repeatDays, String alarmName,
                                 String alarmEnabled, int clockType,
                                 ArrayList<String> dayOffsets) {
        try {
            AlarmDataModel alarmData = new AlarmDataModel(
                    triggerTimeMillis,
                    hour,
                    minute,
                    repeatDays,
                    null,
                    "yes",
                    alarmName,
                    alarmEnabled,
                    clockType,
                    dayOffsets
            );
            alarmViewModel.insert(alarmData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the keys used in selectedDays to Calendar weekday constants: "S" is Saturday and "Su"
     * Sunday, "T" is Tuesday and "Th" Thursday. Any other string gives 0.
     */
    private int toCalendarDay(String dayKey) {
        switch(dayKey) {
            case "M":   return Calendar.MONDAY;
            case "T":   return Calendar.TUESDAY;
            case "W":   return Calendar.WEDNESDAY;
            case "Th":  return Calendar.THURSDAY;
            case "F":   return Calendar.FRIDAY;
            case "S":   return Calendar.SATURDAY;
            case "Su":  return Calendar.SUNDAY;
        }
        return 0;
    }
    /**
     * Creates the interstitial and starts loading it so it may be ready when Save is pressed. When
     * the ad closes, the listener starts loading another one, finishes the activity and shows the
     * success toast; the other callbacks do nothing. The toast uses the injected Context, so
     * injection must run before the ad can be dismissed.
     */
    private void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstitial_test_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override public void onInterstitialDisplayed(Ad ad) {}

            @Override public void onAdLoaded(Ad ad) {}

            @Override public void onError(Ad ad, AdError adError) {}

            @Override public void onAdClicked(Ad ad) {}

            @Override public void onLoggingImpression(Ad ad) {}

            @Override public void onInterstitialDismissed(Ad ad) {
                interstitialAd.loadAd();
                finish();
                Toast.makeText(contextProvider.get(),"Applied Successfully",Toast.LENGTH_SHORT).show();
            }
        });
        interstitialAd.loadAd();
    }
    /**
     * Binds the seven weekday labels and makes each one a toggle whose text color is its selection
     * state: led_green means selected. A click on a green label deselects it and removes its key
     * from selectedDays. A click on any other color selects it and appends the key. Each click
     * then rewrites the summary in dateText. When deselected, Sunday turns led_red rather than
     * black; the test compares only with led_green, so Sunday still counts as unselected.
     */
    private void setupDayToggles() {
        mondayText = findViewById(R.id.mon);
        tuesdayText = findViewById(R.id.tue);
        wednesdayText = findViewById(R.id.wed);
        thursdayText = findViewById(R.id.thu);
        fridayText = findViewById(R.id.fri);
        saturdayText = findViewById(R.id.sat);
        sundayText = findViewById(R.id.sun);

        mondayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mondayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    mondayText.setTextColor(getResources().getColor(R.color.black));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("M")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    mondayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("M");
                }
                updateRepeatText();
            }
        });
        tuesdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tuesdayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    tuesdayText.setTextColor(getResources().getColor(R.color.black));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("T")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    tuesdayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("T");
                }
                updateRepeatText();
            }
        });
        wednesdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(wednesdayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    wednesdayText.setTextColor(getResources().getColor(R.color.black));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("W")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    wednesdayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("W");
                }
                updateRepeatText();
            }
        });
        thursdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(thursdayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    thursdayText.setTextColor(getResources().getColor(R.color.black));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("Th")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    thursdayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("Th");
                }
                updateRepeatText();
            }
        });
        fridayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fridayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    fridayText.setTextColor(getResources().getColor(R.color.black));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("F")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    fridayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("F");
                }
                updateRepeatText();
            }
        });
        saturdayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(saturdayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    saturdayText.setTextColor(getResources().getColor(R.color.black));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("S")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    saturdayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("S");
                }
                updateRepeatText();
            }
        });
        sundayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sundayText.getCurrentTextColor() ==getResources().getColor(R.color.led_green)){
                    sundayText.setTextColor(getResources().getColor(R.color.led_red));
                    for (int i=0;i<selectedDays.size();i++) {
                        if (selectedDays.get(i).equals("Su")) {
                            selectedDays.remove(i);
                        }
                    }
                }
                else {
                    sundayText.setTextColor(getResources().getColor(R.color.led_green));
                    selectedDays.add("Su");
                }
                updateRepeatText();
            }
        });
    }
    /**
     * Lists the selected keys in toggle order, each followed by ", ", so clicking M then F shows
     * "M, F, ". When the last day is deselected the text becomes empty. Save then refuses the
     * one-time path with "Please select date..." until a date is picked, because it needs more
     * than one character.
     */
    private void updateRepeatText() {
        StringBuilder daysSummary = new StringBuilder();
        for (int dayIndex = 0; dayIndex < selectedDays.size(); dayIndex++) {
            daysSummary.append(selectedDays.get(dayIndex)).append(", ");
        }
        dateText.setText(daysSummary);
    }

    /**
     * Each of these three helpers builds a fresh US-English formatter for the current moment and
     * keeps it, with that moment, in the shared dateFormat and now fields. onCreate joins their
     * results into the initial "Today" label.
     */
    private String getDayOfMonthText() {
        dateFormat = new SimpleDateFormat("dd", Locale.US);
        now = new Date();
        return dateFormat.format(now);
    }

    private String getMonthText() {
        dateFormat = new SimpleDateFormat("MMM", Locale.US);
        now = new Date();
        return dateFormat.format(now);
    }

    private String getWeekdayText() {
        dateFormat = new SimpleDateFormat("EEE", Locale.US);
        now = new Date();
        return dateFormat.format(now);
    }
    /**
     * Sets every weekday label back to black, the unselected look, so the labels match
     * selectedDays after a calendar pick clears it.
     */
    private void resetDayColors() {
        sundayText.setTextColor(getResources().getColor(R.color.black));
        mondayText.setTextColor(getResources().getColor(R.color.black));
        tuesdayText.setTextColor(getResources().getColor(R.color.black));
        wednesdayText.setTextColor(getResources().getColor(R.color.black));
        thursdayText.setTextColor(getResources().getColor(R.color.black));
        fridayText.setTextColor(getResources().getColor(R.color.black));
        saturdayText.setTextColor(getResources().getColor(R.color.black));
    }
    /**
     * Turns green each label whose key is in selectedDays and leaves the others alone. It is used
     * after an edited weekly row's days are loaded, so that later clicks see those days as
     * selected.
     */
    private void highlightSelectedDays() {
        if (selectedDays.size() > 0) {
            for (int i = 0; i < selectedDays.size(); i++) {
                if (selectedDays.get(i).equals("Su")) {
                    sundayText.setTextColor(getResources().getColor(R.color.led_green));
                } else if (selectedDays.get(i).equals("M")) {
                    mondayText.setTextColor(getResources().getColor(R.color.led_green));
                } else if (selectedDays.get(i).equals("T")) {
                    tuesdayText.setTextColor(getResources().getColor(R.color.led_green));
                } else if (selectedDays.get(i).equals("W")) {
                    wednesdayText.setTextColor(getResources().getColor(R.color.led_green));
                } else if (selectedDays.get(i).equals("Th")) {
                    thursdayText.setTextColor(getResources().getColor(R.color.led_green));
                } else if (selectedDays.get(i).equals("F")) {
                    fridayText.setTextColor(getResources().getColor(R.color.led_green));
                } else if (selectedDays.get(i).equals("S")) {
                    saturdayText.setTextColor(getResources().getColor(R.color.led_green));
                }
            }
        }
    }
    /**
     * Receives the sticky alarm list from EventBus on the main thread. It runs when a list is
     * posted while registered, and again on each register in onResume, because the latest sticky
     * event is redelivered. The form is filled only when needsUpdate is exactly 1, from the row at
     * selectPosition. The list's order must therefore match the index the caller passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void needUpdate(List<AlarmDataModel> dataModelList) {
        if (needsUpdate == 1) {
            alarms.clear();
            // A copy, so clearing it on a later delivery leaves the posted list whole.
            alarms = new ArrayList<>(dataModelList);
            // A one-time row restores its date label, time and name; a weekly row restores its
            // days, summary, time, name and green labels. A row whose repeat is neither "no" nor
            // "yes" leaves the form unchanged.
            if (alarms.get(selectPosition).getRepeat().equals("no")) {
                dateText.setText(alarms.get(selectPosition).getSingleDay());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    timePicker.setHour(alarms.get(selectPosition).getHour());
                    timePicker.setMinute(alarms.get(selectPosition).getMinute());
                } else{
                    timePicker.setCurrentHour(alarms.get(selectPosition).getHour());
                    timePicker.setCurrentMinute(alarms.get(selectPosition).getMinute());
                }
                alarmNameText.setText(alarms.get(selectPosition).getName());
            } else if (dataModelList.get(selectPosition).getRepeat().equals("yes")) {
                // Replacing rather than appending keeps a later delivery from doubling the days.
                selectedDays.clear();
                selectedDays.addAll(dataModelList.get(selectPosition).getDays());
                updateRepeatText();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    timePicker.setHour(alarms.get(selectPosition).getHour());
                    timePicker.setMinute(alarms.get(selectPosition).getMinute());
                } else{
                    timePicker.setCurrentHour(alarms.get(selectPosition).getHour());
                    timePicker.setCurrentMinute(alarms.get(selectPosition).getMinute());
                }
                alarmNameText.setText(alarms.get(selectPosition).getName());
                highlightSelectedDays();
            }
        }
    }

    /**
     * Builds the screen in order: layout, injection, ads, intent extras, the alarm-list observer,
     * preference switches, name editor, time picker, date label, weekday toggles, and the Save,
     * Cancel and calendar handlers. The layout must be set before any findViewById call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alarm);
        // Fills the @Inject fields; settingsProvider is read a few steps below, so this call must
        // stay ahead of the switch setup.
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectSetAlarmActivity(this);
        alarmCalendar = Calendar.getInstance();
        alarms = new ArrayList<>();
        nowCalendar = Calendar.getInstance();
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        setupInterstitialAd();
        // Without extras the screen opens in create mode: clock 0, needsUpdate 0, position 0.
        if (getIntent().getExtras()!=null){
            clockNumber=getIntent().getIntExtra("clockNumber",0);
            needsUpdate=getIntent().getIntExtra("needUpdate",0);
            selectPosition=getIntent().getIntExtra("selectPosition",0);
        }
        // These three hold the day a one-time alarm is set on; they start at today and are
        // replaced when a calendar date is picked.
        year=alarmCalendar.get(Calendar.YEAR);
        month=alarmCalendar.get(Calendar.MONTH)+1;
        dayOfMonth=alarmCalendar.get(Calendar.DAY_OF_MONTH);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmViewModel = ViewModelProviders.of(this).get(AlarmViewModel.class);
        // getAllAlarms is observed for the activity's lifetime. Each emitted list reschedules
        // every active row, not only the changed one. An unchanged row still ends up with one
        // wake-up per slot, because it reuses its request code and FLAG_CANCEL_CURRENT replaces
        // the old PendingIntent. That code is the id for a one-time row, or the codes built from
        // its stored offsets for a weekly row. Inactive rows get nothing registered here.
        alarmViewModel.getAllAlarms().observe(this, new Observer<List<AlarmDataModel>>() {
            @Override
            public void onChanged(final List<AlarmDataModel> alarmDataModels) {
                // A null or empty list schedules nothing.
                if (alarmDataModels !=null&& alarmDataModels.size()>0) {

                    for (AlarmDataModel alarm : alarmDataModels) {
                        if (alarm.getRepeat().equals("no")) {

                            if (alarm.getActive().equals("yes")) {
                                Log.i("IDD", "onChanged: withoutRepeat idddd"+alarm.getId());

                                scheduleAlarm(alarm.getId(), alarm.getTime(), alarm.getHour(), alarm.getMinute(),
                                        alarm.getName(), alarm.getSelectedClock(), alarm.getRepeat());
                            }

                        } else if (alarm.getRepeat().equals("yes")){
                            if (alarm.getActive().equals("yes")) {
                                Log.i("IDD", "onChanged: withRepeat idddd"+alarm.getId());
                                scheduleRepeatingAlarms(alarm.getId(), alarm.getTime(), alarm.getHour(), alarm.getMinute(),
                                        alarm.getDays(), alarm.getName(), alarm.getSelectedClock(), alarm.getRepeat(),
                                        alarm.getRepeatArray());
                            }
                        }
                    }


                }

            }
        });
        // The switches reflect the stored preferences and are set before their listeners exist, so
        // this initial state is not written back. Each switch uses one track color when on and
        // another when off, with the same thumb color in both states.
        alarmSoundSwitch = findViewById(R.id.alarmSound);
        alarmVibrationSwitch = findViewById(R.id.alarmVibration);
        if (settingsProvider.get().isAlarmSound()){
            alarmSoundSwitch.setCheckedImmediately(true);
            alarmSoundSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
            alarmSoundSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        } else{
            alarmSoundSwitch.setCheckedImmediately(false);
            alarmSoundSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
            alarmSoundSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }
        if (settingsProvider.get().isAlarmVibration()){
            alarmVibrationSwitch.setCheckedImmediately(true);
            alarmVibrationSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
            alarmVibrationSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        } else{
            alarmVibrationSwitch.setCheckedImmediately(false);
            alarmVibrationSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
            alarmVibrationSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

        nameEditText = findViewById(R.id.writeText);
        cancelWriteText = findViewById(R.id.cancelWriteText);
        applyWriteText = findViewById(R.id.applyWriteText);
        alarmNameText = findViewById(R.id.alarmName);

        // writeTextLayout is assigned a few steps below, but these listeners read the field only
        // when clicked, by which time it is set.
        cancelWriteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                writeTextLayout.setVisibility(View.GONE);
            }
        });
        applyWriteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is refused with a toast; accepted input is shown
                // untrimmed.
                if (nameEditText.getText().toString().trim().length()>0){
                    alarmNameText.setText(nameEditText.getText().toString());
                    writeTextLayout.setVisibility(View.GONE);
                } else{
                    Toast.makeText(getApplicationContext(),"Please write something first!!!",Toast.LENGTH_SHORT).show();
                }
            }
        });

        writeTextLayout = findViewById(R.id.writeTextRel);
        changeNameLayout = findViewById(R.id.changeNameRel);


        changeNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the name editor with its slide-in animation only when it is not already
                // visible, so repeated taps do not restart it.
                if (!writeTextLayout.isShown()){
                    TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_first_cache);
                    writeTextLayout.setVisibility(View.VISIBLE);
                    writeTextLayout.setAnimation(animation);
                }
            }
        });
        // Each toggle writes to preferences at once, independent of Save or Cancel.
        alarmSoundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    settingsProvider.get().setAlarmSound(true);
                    alarmSoundSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                    alarmSoundSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                } else{
                    settingsProvider.get().setAlarmSound(false);
                    alarmSoundSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
                    alarmSoundSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
            }
        });
        alarmVibrationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    settingsProvider.get().setAlarmVibration(true);
                    alarmVibrationSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                    alarmVibrationSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                } else{
                    settingsProvider.get().setAlarmVibration(false);
                    alarmVibrationSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#CBCBCB")));
                    alarmVibrationSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
            }
        });
        // initialize the timepicker
        timePicker = findViewById(R.id.timePicker);
        // The picker displays 12-hour time, but the listener still reports hourOfDay as 0–23,
        // which is the value Save stores.
        timePicker.setIs24HourView(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            timePicker.setHour(alarmCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(alarmCalendar.get(Calendar.MINUTE));
        } else{
            timePicker.setCurrentHour(alarmCalendar.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(alarmCalendar.get(Calendar.MINUTE));
        }

        // Seeded from the current time so saving without touching the picker uses the current hour
        // and minute.
        hour=alarmCalendar.get(Calendar.HOUR_OF_DAY);
        minute=alarmCalendar.get(Calendar.MINUTE);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minutes) {
                hour=hourOfDay;
                minute=minutes;
                Log.i("amPMTime", "onTimeChanged:sdfsd "+hour);

            }
        });
        // setup date bar start
        dateText = findViewById(R.id.currentDate);
        // The "Today" prefix is the marker Save checks to tell today's date from a picked one.
        dateText.setText("Today " +getWeekdayText()+","+getDayOfMonthText()+" "+getMonthText());
        inflater = LayoutInflater.from(this);

        //setup date bar end
        // setup the alarm day week
        selectedDays = new ArrayList<>();
        // selectedDays must exist before the toggles are wired, because their clicks add to it.
        setupDayToggles();

        // initializing save button
        saveButton = findViewById(R.id.saveAlarm);

        // Save chooses a path by selectedDays: an empty list means a one-time alarm on the chosen
        // date, and otherwise a weekly alarm on the chosen days. A non-zero needsUpdate turns
        // either path into an update of the row at selectPosition. After the write it shows the
        // interstitial if loaded, or a success toast otherwise, and then finishes.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedDays.size() < 1) {

                    // More than one character means a date label is present; an empty summary left
                    // by deselected days fails here.
                    if (dateText.getText().length() > 1) {
                        Log.i("amPmTime", "onClick: AAAMMM"+hour);
                        // Every date and time field is set explicitly, with seconds and
                        // milliseconds at zero, so the stored time is the chosen minute on the
                        // chosen day. month holds 1–12, and month-1 gives Calendar's 0-based
                        // value.
                        alarmCalendar.set(Calendar.HOUR_OF_DAY,hour);
                        alarmCalendar.set(Calendar.MINUTE,minute);
                        alarmCalendar.set(Calendar.SECOND,0);
                        alarmCalendar.set(Calendar.MILLISECOND,0);
                        alarmCalendar.set(Calendar.YEAR,year);
                        alarmCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
                        alarmCalendar.set(Calendar.MONTH,month-1);
                        // check if entered date is today
                        if (dateText.getText().toString().contains("Today")) {
                            // Removing "Today" leaves the rest of the label, leading space
                            // included, as the stored single-day text.
                            String todayText = dateText.getText().toString().replace("Today", "");
                            if (needsUpdate != 0) {
                                // re-alarming in case of update
                                updateAlarm(
                                        alarms.get(selectPosition).getId(),alarmCalendar.getTimeInMillis(),hour,minute,null,todayText,
                                        "no",alarmNameText.getText().toString(),
                                        "yes",clockNumber,alarms.get(selectPosition).getRepeatArray());

                            } else {
                                // setting the alarm on selected date
                                saveOneTimeAlarm(alarmCalendar.getTimeInMillis(), hour, minute, todayText,
                                        alarmNameText.getText().toString(), "yes", clockNumber);
                            }
                        } else {

                            // A picked date keeps its whole label as the single-day text.
                            if (needsUpdate != 0) {
                                // re-alarming in case of update
                                updateAlarm(
                                        alarms.get(selectPosition).getId(),alarmCalendar.getTimeInMillis(),hour,minute,null,dateText.getText().toString(),
                                        "no",alarmNameText.getText().toString(),
                                        "yes",clockNumber,alarms.get(selectPosition).getRepeatArray());

                            } else {
                                // setting the alarm on selected date
                                saveOneTimeAlarm(alarmCalendar.getTimeInMillis(), hour, minute,dateText.getText().toString(),
                                        alarmNameText.getText().toString(), "yes", clockNumber);
                            } }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please select date...", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A fresh offset list is drawn on every save, edits included, so an edited
                    // weekly alarm gets new request codes; updateAlarm cancels the old ones.
                    randomIds = new ArrayList<>();
                    // nextInt(21 - 10) is nextInt(11), which gives 0–10, so each offset is 10–20
                    // and seven of them total at most 140.
                    Random random = new Random();
                    for (int i=0;i<selectedDays.size();i++){
                        int offset = random.nextInt(21 - 10) + 10;
                        randomIds.add(String.valueOf(offset));
                    }
                    // Only hour and minute are updated here, so the stored time keeps
                    // alarmCalendar's date and seconds. The weekly wake-ups are computed from hour
                    // and minute alone.
                    alarmCalendar.set(Calendar.HOUR_OF_DAY,hour);
                    alarmCalendar.set(Calendar.MINUTE,minute);
                    if(needsUpdate==0){
                        // weekly appending
                        saveWeeklyAlarm(alarmCalendar.getTimeInMillis(),hour,minute,selectedDays,alarmNameText.getText().toString(),
                                "yes",clockNumber,randomIds);
                    } else {
                        // re-alarming in case of update
                        updateAlarm(
                                alarms.get(selectPosition).getId(),alarmCalendar.getTimeInMillis(),hour,minute,
                                selectedDays,null,
                                "yes",alarmNameText.getText().toString(),
                                "yes",clockNumber,randomIds);
                    }

                }
                // When the ad is shown, the success toast comes from its dismiss listener instead
                // of this branch.
                if (interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                } else{
                    Toast.makeText(contextProvider.get(),"Applied Successfully",Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });

        // Cancel closes without writing a row; switch changes already made stay in preferences.
        cancelButton = findViewById(R.id.cancelAlarm);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });
        calendarImage = findViewById(R.id.calendarImage);
        // Each tap inflates a new bottom sheet holding a calendar whose earliest selectable day is
        // today.
        calendarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                bottomSheetView = inflater.inflate(R.layout.calendar_bottom_sheet, null);
                BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(SetAlarmActivity.this);
                mBottomSheetDialog.setContentView(bottomSheetView);
                mBottomSheetDialog.show();
                calendarView = bottomSheetView.findViewById(R.id.calendarCustomView);
                calendarView.setMinDate(System.currentTimeMillis());

                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(
                            CalendarView view, int pickedYear, int zeroBasedMonth, int dayOfMonthValue) {

                        // CalendarView reports a 0-based month, which is made 1-based for both the
                        // label string and the month field.
                        int displayMonth = zeroBasedMonth + 1;

                        String isoDate = String.valueOf(pickedYear) + "-" +
                                String.valueOf(displayMonth) + "-" +
                                String.valueOf(dayOfMonthValue);

                        // If formatting fails the label is cleared, and Save then asks for a date.
                        dateText.setText(formatDisplayDate(isoDate));

                        dayOfMonth = dayOfMonthValue;
                        month = displayMonth;
                        year = pickedYear;

                        // Picking a date clears the weekday choice and its green labels, so Save
                        // takes the one-time path with this date.
                        selectedDays.clear();
                        resetDayColors();
                    }
                });
                }catch(Exception e){
                    Log.i("error","onClick: "+e.toString());
                    e.printStackTrace();
                }
            }
        });
    }





    @Override
    protected void onDestroy() {
        // Releases both ad objects when the activity is destroyed.
        if (interstitialAd !=null){
            interstitialAd.destroy();
        }
        if (adView!=null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Registration spans only the resumed state, so needUpdate does not run while the activity
        // is paused.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again replays the latest sticky list, which refills the form in edit mode
        // after each resume.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
}
