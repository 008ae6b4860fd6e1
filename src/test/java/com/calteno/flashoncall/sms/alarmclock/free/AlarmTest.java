/*
 * Drives the alarm screens, receivers and Room store under Robolectric and checks what they leave
 * behind in the shadow AlarmManager and in the stored rows. Each test builds its state either
 * through the UI (openSetAlarm, then a click on saveAlarm) or by writing rows straight in with
 * insert, then starts a screen through AppTest.start. Database work and scheduling finish on other
 * threads, so results are polled with waitFor rather than read at once. Every store access goes
 * through offMain, and AppTest's set-up leaves each test with an empty database and fresh
 * preferences.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmRebootReceiver;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.SetAlarmActivity;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDao;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmRoomDatabase;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.AlarmTriggerService;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.BouncingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.AlarmTriggerReceiver;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** Alarm themes, setting, listing, ringing and rescheduling alarms, and the database beneath. */
public class AlarmTest extends AppTest {

    /**
     * Seven days in milliseconds: 86,400,000 × 7 = 604,800,000. Expected trigger times are built
     * from it.
     */
    static final long WEEK = AlarmManager.INTERVAL_DAY * 7;

    /**
     * The shadow records every alarm the app sets or cancels, so tests read scheduled triggers and
     * PendingIntents from it instead of from a real system.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Asks getDatabase on every call instead of caching, so it follows whatever instance the app
     * holds after AppTest clears it between tests.
     */
    private AlarmDao dao() {
        return AlarmRoomDatabase.getDatabase(app).getAlarmDao();
    }

    /**
     * Blocks until the background query returns; tests index the result by position, so get(0) is
     * the first row in the order getAllAlarmsNow gives.
     */
    private List<AlarmDataModel> stored() {
        return offMain(() -> dao().getAllAlarmsNow());
    }

    /**
     * Returns a mutable ArrayList, so assertEquals compares it by element with the lists that
     * getDays and getRepeatArray return.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * All models go in one background task, in argument order, and the call waits for it; the null
     * return only satisfies Callable.
     */
    private void insert(AlarmDataModel... models) {
        offMain(() -> {
            for (AlarmDataModel model : models) {
                dao().insert(model);
            }
            return null;
        });
    }

    @Test
    public void themesShowThreeFacesAndTheSecondSetsAlarmsForClockOne() {
        AlarmThemeActivity themes = start(AlarmThemeActivity.class);
        ViewPager pager = themes.findViewById(R.id.viewpager);
        // The pager must hold exactly three faces, and page index 1 is the one titled BOUNCE.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("BOUNCE", pager.getAdapter().getPageTitle(1));
        pager.setCurrentItem(1);
        // Idling lets the pager attach the fragment for the new page before the loop scans the
        // attached fragments.
        idle();
        for (Fragment fragment : themes.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BouncingClockFragment) {
                assertNotNull(((android.widget.ImageView) fragment.getView().findViewById(R.id.dancingImage)).getDrawable());
                fragment.getView().findViewById(R.id.setAlarmBut).performClick();
            }
        }
        Intent list = nextActivity();
        assertEquals(AlarmListsActivity.class.getName(), list.getComponent().getClassName());
        // The list screen must get clockNumber 1, the index of the page whose button was clicked;
        // -1 marks a missing extra.
        assertEquals(1, list.getIntExtra("clockNumber", -1));
    }

    /**
     * Grants the permission before the screen starts, then sets 23:59 and renames the alarm
     * through the name sheet. Every test using it saves with clockNumber 2.
     */
    private SetAlarmActivity openSetAlarm(String name) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SetAlarmActivity set = start(SetAlarmActivity.class, new Intent().putExtra("clockNumber", 2));
        TimePicker picker = set.findViewById(R.id.timePicker);
        picker.setHour(23);
        picker.setMinute(59);
        set.findViewById(R.id.changeNameRel).performClick();
        ((TextView) set.findViewById(R.id.writeText)).setText(name);
        set.findViewById(R.id.applyWriteText).performClick();
        return set;
    }

    @Test
    public void oneTimeAlarmForTodayIsStoredAndScheduled() {
        SetAlarmActivity set = openSetAlarm("Wake");
        set.findViewById(R.id.alarmVibration).performClick();
        // The vibration toggle writes straight into the shared preferences, so prefs sees it
        // without saving.
        assertTrue(prefs.isAlarmVibration());
        set.findViewById(R.id.saveAlarm).performClick();
        waitFor(() -> alarms().peekNextScheduledAlarm() != null);

        AlarmDataModel row = stored().get(0);
        assertEquals("Wake", row.getName());
        assertEquals(23, row.getHour());
        assertEquals("no", row.getRepeat());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // 23:59 may already be past if the test runs during that minute; then the expected trigger
        // is the stored time plus 604,800,000 ms, a week later.
        long expected = row.getTime() > System.currentTimeMillis() ? row.getTime() : row.getTime() + WEEK;
        assertEquals(expected, alarm.triggerAtTime);
        // The PendingIntent opens AlarmStartActivity directly and carries the name and clock 2 set
        // in openSetAlarm.
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmStartActivity.class.getName(), ring.getComponent().getClassName());
        assertEquals("Wake", ring.getStringExtra("alarmName"));
        assertEquals(2, ring.getIntExtra("selectedClock", -1));
        assertTrue(set.isFinishing());
    }

    @Test
    public void oneTimeAlarmForADatePickedInTheCalendarSheetIsHeldForThatDay() throws Exception {
        SetAlarmActivity set = openSetAlarm("Trip");
        TimePicker picker = set.findViewById(R.id.timePicker);
        picker.setHour(7);
        picker.setMinute(30);
        set.findViewById(R.id.calendarImage).performClick();
        idle();
        // The target is three days from now; when that crosses into the next month, the calendar
        // must first turn its page.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 3);
        CalendarView calendar = field(set, "calendarView");
        // The month pager is reached as the first child of the CalendarView's first child, which
        // depends on the framework's layout of that widget.
        ViewGroup pager = (ViewGroup) ((ViewGroup) calendar.getChildAt(0)).getChildAt(0);
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            calendar.findViewById(app.getResources().getIdentifier("next", "id", "android")).performClick();
            // Sixty 16 ms frames give about 960 ms of page-turn animation; computeScroll on each
            // frame advances the scroller so the next month settles.
            for (int frame = 0; frame < 60; frame++) {
                // the frames that draw the page turn
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pager.computeScroll();
            }
        }
        View month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The month on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                month = pager.getChildAt(i);
            }
        }
        Rect cell = new Rect();
        // getBoundsForDay is looked up by reflection to find the day's cell, and a down and up
        // touch at its center taps that day.
        Method bounds = month.getClass().getMethod("getBoundsForDay", int.class, Rect.class);
        bounds.setAccessible(true);
        bounds.invoke(month, day.get(Calendar.DAY_OF_MONTH), cell);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.centerX(), cell.centerY(), 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cell.centerX(), cell.centerY(), 0));
        assertEquals(new SimpleDateFormat("EEE dd MMM", Locale.US).format(day.getTime()),
                ((TextView) set.findViewById(R.id.currentDate)).getText().toString());

        set.findViewById(R.id.saveAlarm).performClick();
        waitFor(() -> alarms().peekNextScheduledAlarm() != null);
        assertEquals("no", stored().get(0).getRepeat());
        // The expected trigger is the picked day at 07:30:00.000 local time, with no week added
        // because that day is in the future.
        day.set(Calendar.HOUR_OF_DAY, 7);
        day.set(Calendar.MINUTE, 30);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        assertEquals(day.getTimeInMillis(), alarms().peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void weeklyAlarmIsSetForEachDayUnderAccumulatingRequestCodes() {
        SetAlarmActivity set = openSetAlarm("Gym");
        set.findViewById(R.id.mon).performClick();
        set.findViewById(R.id.wed).performClick();
        // Each picked day adds its letter and a ", " separator, trailing one included.
        assertEquals("M, W, ", ((TextView) set.findViewById(R.id.currentDate)).getText().toString());
        set.findViewById(R.id.saveAlarm).performClick();
        waitFor(() -> alarms().getScheduledAlarms().size() == 2);

        AlarmDataModel row = stored().get(0);
        assertEquals(list("M", "W"), row.getDays());
        // Request codes accumulate: first is -1000 × id plus the first offset, second adds the
        // next. For example id 1 with offsets 12 and 15 gives -988 and -973.
        int first = -1000 * row.getId() + Integer.parseInt(row.getRepeatArray().get(0));
        int second = first + Integer.parseInt(row.getRepeatArray().get(1));
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            codes.add(shadowOf(alarm.operation).getRequestCode());
            // Each weekly wake-up must lie in the future.
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        }
        assertTrue(codes.containsAll(Arrays.asList(first, second)));
    }

    @Test
    public void alarmRingsStopsAndAWeeklyOneIsArmedAgain() {
        prefs.setAlarmVibration(true);
        // Saved for a day already past that week, the alarm carries that past day's time and
        // rings a week after it, here a minute ago.
        long time = System.currentTimeMillis() - 60_000 - WEEK;
        Intent fired = new Intent().putExtra("alarmID", 77).putExtra("alarmHour", 7).putExtra("alarmMinute", 5)
                .putExtra("alarmName", "Wake").putExtra("alarmRepeat", "yes").putExtra("selectedClock", 1)
                .putExtra("timeInMillisToRepeat", time);
        AlarmStartActivity ringing = start(AlarmStartActivity.class, fired);
        assertEquals("07:05", ((TextView) ringing.findViewById(R.id.alarmTime)).getText().toString());
        assertEquals("Wake", ((TextView) ringing.findViewById(R.id.alarmName)).getText().toString());
        assertNotNull(field(ringing, "ringtone"));
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        ShadowAlarmManager.ScheduledAlarm next = alarms().peekNextScheduledAlarm();
        // Rearming adds two weeks to the carried time: now − 60,000 − WEEK + 2 × WEEK gives now +
        // WEEK − 60,000, a week minus a minute from now.
        assertEquals(time + 2 * WEEK, next.triggerAtTime);
        // The rearmed alarm reuses alarmID 77 as its request code and carries the new time forward
        // for the following ring.
        assertEquals(77, shadowOf(next.operation).getRequestCode());
        assertEquals(time + 2 * WEEK, shadowOf(next.operation).getSavedIntent().getLongExtra("timeInMillisToRepeat", 0));

        // Stopping must end vibration, drop the ringtone field to null and finish the screen.
        ringing.findViewById(R.id.stopAlarm).performClick();
        assertFalse(shadowOf(vibrator).isVibrating());
        assertNull(field(ringing, "ringtone"));
        assertTrue(ringing.isFinishing());

        // Before API 23 the alarm reaches the same screen through the receiver and its service.
        new AlarmTriggerReceiver().onReceive(app, new Intent("helloWorld").putExtra("alarmName", "Old"));
        // nextService skips starts of other services; starting the one the receiver asked for must
        // in turn start the ringing screen with the name passed in.
        startService(AlarmTriggerService.class, nextService(AlarmTriggerService.class));
        Intent screen = nextActivity();
        assertEquals(AlarmStartActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("Old", screen.getStringExtra("alarmName"));
    }

    @Test
    public void listTogglesKeepRepeatCodesEditsAndDeletesAfterConfirmation() {
        long later = System.currentTimeMillis() + 3_600_000;
        // Row one is a one-time active alarm; row two is weekly with the single offset "12".
        insert(new AlarmDataModel(later, 9, 0, null, "Today", "no", "Once", "yes", 0, null),
                new AlarmDataModel(later, 13, 30, list("M"), null, "yes", "Weekly", "yes", 1, list("12")));
        AlarmListsActivity list = start(AlarmListsActivity.class);
        RecyclerView recycler = list.findViewById(R.id.alarmRecycler);
        waitFor(() -> recycler.getChildCount() == 2);

        ((SwitchButton) recycler.getChildAt(1).findViewById(R.id.alarmSwitch)).setChecked(false);
        // Turning the weekly row off marks it "no" but keeps its repeat offsets, so turning it on
        // again can reuse them.
        waitFor(() -> "no".equals(stored().get(1).getActive()));
        assertEquals(list("12"), stored().get(1).getRepeatArray());
        // The list redraws after the change, so the switch is fetched again from the fresh row
        // before being turned back on.
        waitFor(() -> recycler.getChildCount() == 2);
        ((SwitchButton) recycler.getChildAt(1).findViewById(R.id.alarmSwitch)).setChecked(true);
        waitFor(() -> "yes".equals(stored().get(1).getActive()));
        assertEquals(list("12"), stored().get(1).getRepeatArray());

        recycler.getChildAt(1).performClick();
        Intent edit = nextActivity();
        assertEquals(SetAlarmActivity.class.getName(), edit.getComponent().getClassName());
        // Clicking a row opens the editor in update mode for that row's position.
        assertEquals(1, edit.getIntExtra("needUpdate", 0));
        assertEquals(1, edit.getIntExtra("selectPosition", -1));

        // The one-time alarm, set earlier, is held by the system under its id.
        int onceId = stored().get(0).getId();
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).set(AlarmManager.RTC_WAKEUP, later,
                PendingIntent.getActivity(app, onceId, new Intent(app, AlarmStartActivity.class), 0));
        // The count before the long-press lets the check below require exactly one cancelled
        // alarm.
        int before = alarms().getScheduledAlarms().size();
        recycler.getChildAt(0).performLongClick();
        // The confirmation dialog is read from the screen's alertDialog field; only its positive
        // button deletes.
        AlertDialog confirm = field(list, "alertDialog");
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> stored().size() == 1);
        assertEquals("Weekly", stored().get(0).getName());
        assertEquals(before - 1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void switchingAnOldAlarmOnSetsItAheadAndOffCancelsItBelowApi23Too() {
        // The stored time lies three weeks minus an hour in the past and the row starts inactive,
        // so switching on must move it ahead.
        insert(new AlarmDataModel(System.currentTimeMillis() - 3 * WEEK + 3_600_000, 9, 0, null, "Today", "no", "Once", "no", 0, null));
        AlarmListsActivity list = start(AlarmListsActivity.class);
        RecyclerView recycler = list.findViewById(R.id.alarmRecycler);
        waitFor(() -> recycler.getChildCount() == 1);
        int sdk = Build.VERSION.SDK_INT;
        try {
            // Runs once at the real SDK and once at 22, exercising both the activity and the
            // broadcast scheduling paths.
            for (int version : new int[]{sdk, 22}) {
                ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", version);
                SwitchButton toggle = recycler.getChildAt(0).findViewById(R.id.alarmSwitch);
                toggle.setChecked(true);
                ShadowAlarmManager.ScheduledAlarm set = alarms().peekNextScheduledAlarm();
                assertTrue(set.triggerAtTime > System.currentTimeMillis());
                // Below API 23 the alarm is sent as a broadcast; from 23 up it is not.
                assertEquals(version < 23, shadowOf(set.operation).isBroadcast());
                waitFor(() -> "yes".equals(stored().get(0).getActive()));
                RecyclerView.Adapter<?> shown = recycler.getAdapter();
                toggle.setChecked(false);
                // Turning off must cancel, leaving nothing scheduled.
                assertNull(alarms().peekNextScheduledAlarm());
                waitFor(() -> "no".equals(stored().get(0).getActive()));
                // Each list change builds a new adapter; the next round needs the row of the "no".
                waitFor(() -> recycler.getAdapter() != shown && recycler.getChildCount() == 1
                        && !((SwitchButton) recycler.getChildAt(0).findViewById(R.id.alarmSwitch)).isChecked());
            }
        } finally {
            // Restores the real SDK level even when an assertion fails, so later tests are not run
            // at 22.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void editingAWeeklyAlarmOutlastsAPauseAndReplacesItsOldWakeUps() {
        // Time 0 and offset "5" give this row one known request code.
        insert(new AlarmDataModel(0L, 13, 30, list("M"), null, "yes", "Weekly", "yes", 1, list("5")));
        AlarmListsActivity list = start(AlarmListsActivity.class);
        RecyclerView recycler = list.findViewById(R.id.alarmRecycler);
        waitFor(() -> recycler.getChildCount() == 1);
        recycler.getChildAt(0).performClick();
        ActivityController<SetAlarmActivity> edit = Robolectric.buildActivity(SetAlarmActivity.class, nextActivity()).setup();
        // For id 1 the old code would be -1000 + 5 = -995.
        int oldCode = -1000 * stored().get(0).getId() + 5;
        // The test waits until one wake-up exists before editing.
        waitFor(() -> alarms().getScheduledAlarms().size() == 1);
        // The screen goes off and on while editing.
        edit.pause().resume();
        edit.get().findViewById(R.id.fri).performClick();
        edit.get().findViewById(R.id.saveAlarm).performClick();
        // Waits for the update to reach both the row and the scheduler; the strict checks below
        // then require exactly two alarms and none under the old code.
        waitFor(() -> stored().get(0).getDays().size() == 2 && alarms().getScheduledAlarms().size() >= 2);
        assertEquals(2, alarms().getScheduledAlarms().size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            assertTrue(shadowOf(alarm.operation).getRequestCode() != oldCode);
        }
        // The edit must update the existing row, so the list still holds one item.
        assertEquals(1, recycler.getAdapter().getItemCount());
        // This controller was built by hand and is not tracked by AppTest, so it is torn down
        // here.
        edit.pause().stop().destroy();
    }

    @Test
    public void rebootSetsEveryActiveStoredAlarmAgainEachUnderItsOwnCode() throws InterruptedException {
        long later = System.currentTimeMillis() + 3_600_000;
        // Ids 1 to 4; the two weekly alarms' first offsets once gave both the code 15.
        insert(new AlarmDataModel(later, 9, 0, null, "Today", "no", "Once", "yes", 0, null),
                new AlarmDataModel(later, 9, 0, null, "Today", "no", "Off", "no", 0, null),
                new AlarmDataModel(later, 13, 30, list("M", "F"), null, "yes", "Weekly", "yes", 1, list("12", "15")),
                new AlarmDataModel(later, 8, 0, list("T"), null, "yes", "Other", "yes", 1, list("11")));
        // Of four rows, the "Off" one is inactive; the once alarm gives one wake-up, the two-day
        // weekly two and the other weekly one, four in all.
        new AlarmRebootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> alarms().getScheduledAlarms().size() >= 3);
        // The short sleep gives a late or extra scheduling time to appear, so the exact count
        // below catches both too few and too many.
        Thread.sleep(200);
        assertEquals(4, alarms().getScheduledAlarms().size());
    }

    @Test
    public void daoInsertsUpdatesAndDeletesById() {
        insert(new AlarmDataModel(1L, 6, 15, null, "Today", "no", "A", "yes", 0, null));
        AlarmDataModel row = stored().get(0);
        AlarmDataModel changed = new AlarmDataModel(2L, 7, 45, list("S"), null, "yes", "B", "no", 2, list("11"));
        // Giving the changed model the stored id makes update replace that row's fields.
        changed.setId(row.getId());
        offMain(() -> {
            dao().update(changed);
            return null;
        });
        AlarmDataModel updated = stored().get(0);
        assertEquals("B", updated.getName());
        assertEquals(list("11"), updated.getRepeatArray());
        AlarmDataModel byIdOnly = new AlarmDataModel();
        // A model with only the id set is enough for delete to remove the row.
        byIdOnly.setId(row.getId());
        offMain(() -> {
            dao().delete(byIdOnly);
            return null;
        });
        assertTrue(stored().isEmpty());
    }

    @Test
    public void versionOneDatabaseMigratesAndKeepsItsAlarms() {
        app.deleteDatabase("alarm_Database");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("alarm_Database"), null);
        // The version-1 table has no column for the repeat array.
        old.execSQL("CREATE TABLE `alarm_table` (`alarm_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_Time` INTEGER NOT NULL, `alarm_Hour` INTEGER NOT NULL, `alarm_Minute` INTEGER NOT NULL, `alarm_Days` TEXT, `alarm_SingleDay` TEXT, `alarm_Active` TEXT, `alarm_Name` TEXT, `alarm_Repeat` TEXT, `selected_Clock` INTEGER NOT NULL)");
        old.execSQL("INSERT INTO alarm_table VALUES (3, 100, 8, 30, NULL, 'Today', 'yes', 'Old', 'no', 1)");
        // Version 1 makes the opening below go through Room's upgrade from that version.
        old.setVersion(1);
        old.close();

        // Reading through Room opens the old file; the row keeps id 3 and its name, and the new
        // column reads as null.
        AlarmDataModel row = stored().get(0);
        assertEquals(3, row.getId());
        assertEquals("Old", row.getName());
        assertNull(row.getRepeatArray());
    }
}
