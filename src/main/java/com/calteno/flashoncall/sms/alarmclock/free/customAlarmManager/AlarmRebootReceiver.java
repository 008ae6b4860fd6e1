/*
 * Restores stored alarms after the device finishes booting and makes sure the background
 * notification service is running. onReceive injects preferences, keeps the AlarmManager and DAO
 * in static fields, and starts LoadAlarmsTask, which reads the stored alarms through the DAO off
 * the main thread. Back on the main thread, active rows whose repeat flag is "no" go to
 * scheduleAlarm and those marked "yes" go to scheduleRepeatingAlarms, and both register RTC_WAKEUP
 * alarms through the shared static AlarmManager. Those static fields must be set before the task
 * runs, because the static scheduling methods and the nested task read them rather than receiving
 * them as arguments.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivity;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDao;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmRoomDatabase;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.BackNotificationService;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.AlarmTriggerReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class AlarmRebootReceiver extends BroadcastReceiver {

    /**
     * Holds the list from the most recent LoadAlarmsTask query; each boot load overwrites it.
     */
    static List<AlarmDataModel> alarmEntities;
    /**
     * alarmManager and alarmDao are assigned in onReceive before LoadAlarmsTask starts, because
     * the static scheduling methods and the static nested task can only reach them through these
     * fields.
     */
    static AlarmManager alarmManager;
    static AlarmDao alarmDao;
    /**
     * Set by AlarmRebootReceiver_MembersInjector at the start of onReceive; the wrapped
     * AppPreferences is fetched from its provider on the first get() and then reused.
     */
    dagger.Lazy<AppPreferences> preferenceStore;

    /**
     * Weakly holds the application context, which is handed to LoadAlarmsTask and from there to
     * the schedulers that build the intents.
     */
    WeakReference<Context> contextRef;

    /**
     * One-letter "T" and "S" mean Tuesday and Saturday, so Thursday and Sunday need the two-letter
     * "Th" and "Su". An unknown code returns 0, which lies outside Calendar's day constants,
     * SUNDAY (1) through SATURDAY (7).
     */
    private static int getDayNumberFromWeek(String day) {
        int dayIndex = 0;
        switch (day) {
            case "M":
                dayIndex = Calendar.MONDAY;
                break;
            case "T":
                dayIndex = Calendar.TUESDAY;
                break;
            case "W":
                dayIndex = Calendar.WEDNESDAY;
                break;
            case "Th":
                dayIndex = Calendar.THURSDAY;
                break;
            case "F":
                dayIndex = Calendar.FRIDAY;
                break;
            case "S":
                dayIndex = Calendar.SATURDAY;
                break;
            case "Su":
                dayIndex = Calendar.SUNDAY;
                break;
        }
        return dayIndex;
    }

    /**
     * Compares fully qualified class names against every running service; a null ActivityManager
     * counts as not running.
     */
    private boolean isBackServiceRunning(Context mContext) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (BackNotificationService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Schedules one weekly alarm for each day code in days. repeatArray is read at the same
     * index, so it needs at least as many entries. Any exception, such as a non-numeric entry or a
     * shorter list, is logged and skips the remaining days.
     */
    private static void scheduleRepeatingAlarms(WeakReference<Context> context, int id, int inputHour, int inputMinute, ArrayList<String> days, String name, int clock, String repeat, ArrayList<String> repeatArray) {

        try {
            // Day codes lie below zero and 1000 apart per alarm, as SetAlarmActivity gives them.
            id = -1000 * id;
            for (int i = 0; i < days.size(); i++) {

                // The request code builds up across days. Each entry is added to the previous id,
                // not the original. For example, id 10 with repeatArray ["1","2"] gives codes
                // -9999 and -9997.
                id += Integer.parseInt(repeatArray.get(i));

                // A fresh Calendar starts at the current moment, so setting DAY_OF_WEEK picks that
                // weekday within the current week, which may already lie behind today.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_WEEK, getDayNumberFromWeek(days.get(i)));
                calendar.set(Calendar.HOUR_OF_DAY, inputHour);
                calendar.set(Calendar.MINUTE, inputMinute);
                // Clearing seconds and milliseconds makes the alarm fire on the minute boundary
                // and gives the same time on every boot.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                PendingIntent operation;
                // On M and later the PendingIntent launches AlarmStartActivity directly; older
                // versions send a broadcast to AlarmTriggerReceiver instead. Both carry the same
                // extras, and the accumulated id is both the alarmID extra and the request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Intent activityIntent = new Intent(context.get(), AlarmStartActivity.class);
                    activityIntent.putExtra("selectedClock", clock);
                    activityIntent.putExtra("alarmID", id);
                    activityIntent.putExtra("alarmHour", inputHour);
                    activityIntent.putExtra("alarmMinute", inputMinute);
                    activityIntent.putExtra("alarmName", name);
                    activityIntent.putExtra("alarmRepeat", repeat);
                    // Both time extras carry the weekday time computed above, even when the alarm
                    // below is registered a week later.
                    activityIntent.putExtra("alarmTimeMillis", calendar.getTimeInMillis());
                    activityIntent.putExtra("timeInMillisToRepeat", calendar.getTimeInMillis());
                    // FLAG_CANCEL_CURRENT cancels any PendingIntent already held under the same
                    // request code and matching intent, so the new extras take effect.
                    operation = PendingIntent.getActivity(context.get(), id, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                } else {

                    Intent intent = new Intent(context.get(), AlarmTriggerReceiver.class);
                    // The action takes part in PendingIntent matching along with the component and
                    // request code; extras do not.
                    intent.setAction("helloWorld");
                    intent.putExtra("selectedClock", clock);
                    intent.putExtra("alarmID", id);
                    intent.putExtra("alarmHour", inputHour);
                    intent.putExtra("alarmMinute", inputMinute);
                    intent.putExtra("alarmName", name);
                    intent.putExtra("alarmRepeat", repeat);
                    intent.putExtra("alarmTimeMillis", calendar.getTimeInMillis());
                    intent.putExtra("timeInMillisToRepeat", calendar.getTimeInMillis());
                    operation = PendingIntent.getBroadcast(context.get(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                }

                Calendar currentDate = Calendar.getInstance();

                // With no AlarmManager nothing is registered for this day, but the loop still
                // advances id for the next one.
                if (alarmManager != null) {
                    // A time exactly equal to now goes to the week-later branch.
                    if (calendar.getTimeInMillis() > currentDate.getTimeInMillis()) {

                        // setExactAndAllowWhileIdle can fire during Doze on M and later; KitKat
                        // through Lollipop use setExact because plain set is inexact from KitKat
                        // on, while older versions' set is already exact.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
                        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);
                        else
                            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), operation);

                    } else {

                        // This weekday's time has already passed: schedule it one week later
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, operation);
                        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, operation);
                        else
                            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY * 7, operation);

                    }
                }

            }

        } catch (Exception e) {
            // The caller gets no signal of failure, and alarms already registered for earlier days
            // stay in place.
            Log.i("trigger", "onClick: error" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Registers a one-shot alarm at the stored absolute time data. Hour and minute only travel as
     * extras. A past time moves on by whole weeks to the first one ahead.
     */
    private static void scheduleAlarm(WeakReference<Context> context, int id, long data, int inputHour, int inputMinute, String name, int clock, String repeat) {
        try {
            PendingIntent operation;

            // Captured once and used for the past-or-future check below.
            Calendar currentDate = Calendar.getInstance();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Unlike the repeating path, both time extras here hold the stored time data, not
                // the time actually registered when it has to move forward.
                Intent activityIntent = new Intent(context.get(), AlarmStartActivity.class);
                activityIntent.putExtra("selectedClock", clock);
                activityIntent.putExtra("alarmID", id);
                activityIntent.putExtra("alarmHour", inputHour);
                activityIntent.putExtra("alarmMinute", inputMinute);
                activityIntent.putExtra("alarmName", name);
                activityIntent.putExtra("alarmRepeat", repeat);
                activityIntent.putExtra("alarmTimeMillis", data);
                activityIntent.putExtra("timeInMillisToRepeat", data);
                // The request code is the row id itself, so FLAG_CANCEL_CURRENT replaces any
                // PendingIntent left under that id.
                operation = PendingIntent.getActivity(context.get(), id, activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            } else {

                Intent intent = new Intent(context.get(), AlarmTriggerReceiver.class);
                intent.setAction("helloWorld");
                intent.putExtra("selectedClock", clock);
                intent.putExtra("alarmID", id);
                intent.putExtra("alarmHour", inputHour);
                intent.putExtra("alarmMinute", inputMinute);
                intent.putExtra("alarmName", name);
                intent.putExtra("alarmRepeat", repeat);
                intent.putExtra("alarmTimeMillis", data);
                intent.putExtra("timeInMillisToRepeat", data);
                operation = PendingIntent.getBroadcast(context.get(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            }

            if (alarmManager != null) {
                // A time exactly equal to now takes the else branch and is pushed forward.
                if (data > currentDate.getTimeInMillis()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, data, operation);
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, data, operation);
                    else
                        alarmManager.set(AlarmManager.RTC_WAKEUP, data, operation);
                } else {
                    // Stored time has already passed: schedule it one week later, after whole
                    // weeks that would still leave it in the past
                    while (data + AlarmManager.INTERVAL_DAY * 7 <= currentDate.getTimeInMillis()) {
                        // Example: with data ten days before now, one step leaves it three days
                        // behind; the next candidate would be four days ahead, so the loop stops
                        // and the alarm below is set for now plus four days.
                        data += AlarmManager.INTERVAL_DAY * 7;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, data + AlarmManager.INTERVAL_DAY * 7, operation);
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, data + AlarmManager.INTERVAL_DAY * 7, operation);
                    else
                        alarmManager.set(AlarmManager.RTC_WAKEUP, data + AlarmManager.INTERVAL_DAY * 7, operation);
                }
            }
        } catch (Exception e) {
            Log.i("trigger", "onClick: error" + e.toString());
            e.printStackTrace();
        }

    }

    /**
     * Injection comes first because preferenceStore is read at the end. Only BOOT_COMPLETED
     * reloads alarms, while the service check at the end runs for any action this receiver gets.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        ((ApplicationLevelInit) context.getApplicationContext()).getAppComponent().injectAlarmRebootReceiver(AlarmRebootReceiver.this);

        // Both branches do the same work; Objects.equals needs API 19, so older versions use an
        // explicit null check, and either way a null action simply fails to match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(intent.getAction(), "android.intent.action.BOOT_COMPLETED")) {

                AlarmRoomDatabase db = AlarmRoomDatabase.getDatabase(context);
                // These must be assigned before execute(), since doInBackground reads alarmDao and
                // the scheduling in onPostExecute reads alarmManager.
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmDao = db.getAlarmDao();

                // The application context outlives this broadcast, and the task uses it after
                // onReceive has returned.
                contextRef = new WeakReference<>(context.getApplicationContext());
                LoadAlarmsTask loadTask = new LoadAlarmsTask(contextRef);
                // execute() returns at once; the query runs on the task's worker thread and
                // scheduling follows when it completes.
                loadTask.execute();
            }
        } else {
            if (intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

                AlarmRoomDatabase db = AlarmRoomDatabase.getDatabase(context);
                alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmDao = db.getAlarmDao();

                contextRef = new WeakReference<>(context.getApplicationContext());
                LoadAlarmsTask loadTask = new LoadAlarmsTask(contextRef);
                loadTask.execute();
            }

        }

        // The service is started only when the preference enables it and it is not already
        // running; from O onward startForegroundService is the call for starting it while the app
        // may be in the background.
        if (preferenceStore.get().isNotiService()) {
            if (!isBackServiceRunning(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(new Intent(context, BackNotificationService.class));
                } else {
                    context.startService(new Intent(context, BackNotificationService.class));
                }
            }
        }
    }

    /**
     * Static so it holds no reference to the receiver; it reaches the DAO and AlarmManager through
     * the static fields and holds the context only weakly.
     */
    private static class LoadAlarmsTask extends AsyncTask<Void, Void, List<AlarmDataModel>> {

        public WeakReference<Context> context;

        public LoadAlarmsTask(WeakReference<Context> context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a worker thread, where the synchronous Room query is allowed.
         */
        protected List<AlarmDataModel> doInBackground(Void... voids) {
            return loadAlarms();
        }

        /**
         * Also stores the result in the static alarmEntities field before returning it.
         */
        protected List<AlarmDataModel> loadAlarms() {
            alarmEntities = alarmDao.getAllAlarmsNow();
            return alarmEntities;
        }

        /**
         * Runs on the main thread after the query, so all AlarmManager registration happens there.
         */
        @Override
        protected void onPostExecute(List<AlarmDataModel> data) {
            scheduleAlarms(data);
        }

        /**
         * Only rows whose active value is exactly "yes" are scheduled. A repeat of "no" uses the
         * stored absolute time, "yes" uses hour, minute and the day lists, and any other repeat
         * value is skipped.
         */
        protected void scheduleAlarms(List<AlarmDataModel> data) {
            Log.i("plzzz", "onPostExecute: dataaa" + data.size());
            for (AlarmDataModel model : data) {
                if (model.getRepeat().equals("no")) {
                    Calendar calendar = Calendar.getInstance();
                    if (model.getActive().equals("yes")) {
                        Log.i("IDD", "onChanged: withoutRepeat idddd" + model.getId());
                        scheduleAlarm(context, model.getId(), model.getTime(), model.getHour(), model.getMinute(), model.getName(), model.getSelectedClock(), model.getRepeat());
                    }
                } else if (model.getRepeat().equals("yes")) {
                    if (model.getActive().equals("yes")) {
                        Log.i("IDD", "onChanged: withRepeat idddd" + model.getId());
                        scheduleRepeatingAlarms(context, model.getId(), model.getHour(), model.getMinute(), model.getDays(), model.getName(), model.getSelectedClock(), model.getRepeat(), model.getRepeatArray());
                    }
                }
            }
        }

    }
}
