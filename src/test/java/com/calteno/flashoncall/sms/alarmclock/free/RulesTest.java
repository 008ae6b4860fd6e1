/*
 * Pins small rules the screens depend on: the day-list converter's round trip, the alarm list's
 * 12-hour time text, and the picker's linear scale between its largest and smallest size. Each
 * test calls the class directly without starting a screen; the adapter test inflates its row into
 * a bare FrameLayout.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.adapter.AlarmListAdapter;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.StringListConverter;
import com.calteno.flashoncall.sms.alarmclock.free.listeners.ClickListener;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the screens rest on: stored day lists, the list's 12-hour time, the picker's scaling. */
public class RulesTest extends AppTest {

    @Test
    public void dayListsSurviveTheDatabaseConverter() {
        ArrayList<String> days = new ArrayList<>(Arrays.asList("M", "Th", "Su"));
        // A list of day strings goes to one string and comes back equal; a null list comes back
        // null, not empty.
        String json = StringListConverter.fromStringList(days);
        assertEquals(days, StringListConverter.toStringList(json));
        assertNull(StringListConverter.toStringList(StringListConverter.fromStringList(null)));
    }

    @Test
    public void alarmListShowsTwelveHourTimeAndAReusedRowTogglesNoAlarm() {
        // Midnight and noon are the edge cases: hour 0 shows 12 AM, hour 12 shows 12 PM, and hour
        // 13 becomes 01 PM, with hours and minutes padded to two digits.
        int[][] cases = {{0, 5}, {9, 30}, {12, 0}, {13, 7}, {23, 59}};
        String[] expected = {"12:05 AM", "09:30 AM", "12:00 PM", "01:07 PM", "11:59 PM"};
        List<AlarmDataModel> alarms = new ArrayList<>();
        for (int i = 0; i < cases.length; i++) {
            // Even indices are stored as yes and odd ones as no, so the one reused row flips its
            // on/off state at every bind.
            alarms.add(new AlarmDataModel(0L, cases[i][0], cases[i][1], null, "Today", "no", "", i % 2 == 0 ? "yes" : "no", 0, null));
        }
        AlarmListAdapter adapter = new AlarmListAdapter(app, alarms);
        List<Integer> toggled = new ArrayList<>();
        adapter.setListener(new ClickListener() {
            @Override public void onItemClick(View view, int position, List<AlarmDataModel> list) {}
            @Override public void onItemLongClick(View view, int position, List<AlarmDataModel> list) {}
            @Override public void onSelected(int position, List<AlarmDataModel> list, String onOff) {
                toggled.add(position);
            }
        });
        // One row shows each alarm in turn, on and off by turns, as when the list scrolls.
        AlarmListAdapter.AlarmViewHolder holder = adapter.createAlarmViewHolder(new FrameLayout(app), 0);
        for (int i = 0; i < cases.length; i++) {
            adapter.bindAlarm(holder, i);
            View item = holder.itemView;
            // The hour and minute texts are joined with nothing between them, so together they
            // must carry the colon.
            String shown = text(item, R.id.alarmHour) + text(item, R.id.alarmMinute) + " " + text(item, R.id.alarmAmPm);
            assertEquals(expected[i], shown);
        }
        // Rebinding changes the row's state without any user action, so onSelected must never
        // fire.
        assertTrue(toggled.isEmpty());
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerScalesTheCentreItemUpAndItsNeighboursDown() {
        // Scale falls linearly with distance from the centre, whatever its sign: 1.05 at 0 and 0.5
        // at 1. At -0.5 it is 1.05 - 0.5 × 0.55 = 0.775.
        ScaleTransformer transformer = new ScaleTransformer.Builder().setMaxScale(1.05f).setMinScale(0.5f).build();
        View item = new View(app);
        transformer.transformItem(item, 0f);
        assertEquals(1.05f, item.getScaleX(), 1e-6);
        transformer.transformItem(item, 1f);
        assertEquals(0.5f, item.getScaleY(), 1e-6);
        transformer.transformItem(item, -0.5f);
        assertEquals(0.775f, item.getScaleX(), 1e-6);
    }
}
