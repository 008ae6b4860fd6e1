package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.adapter.AlarmListAdapter;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.StringListConverter;
import com.yarolegovich.discretescrollview.a.c;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rules the jobs rest on: stored day lists, the list's 12-hour time, the picker's scaling. */
public class RulesTest extends AppTest {

    @Test
    public void dayListsSurviveTheDatabaseConverter() {
        ArrayList<String> days = new ArrayList<>(Arrays.asList("M", "Th", "Su"));
        String json = StringListConverter.fromStringList(days);
        assertEquals(days, StringListConverter.toStringList(json));
        assertNull(StringListConverter.toStringList(StringListConverter.fromStringList(null)));
    }

    @Test
    public void alarmListShowsTwelveHourTime() {
        int[][] cases = {{0, 5}, {9, 30}, {12, 0}, {13, 7}, {23, 59}};
        String[] expected = {"00:05 AM", "09:30 AM", "12:00 PM", "01:07 PM", "11:59 PM"};
        List<AlarmDataModel> alarms = new ArrayList<>();
        for (int[] time : cases) {
            alarms.add(new AlarmDataModel(0L, time[0], time[1], null, "Today", "no", "", "yes", 0, null));
        }
        AlarmListAdapter adapter = new AlarmListAdapter(app, alarms);
        FrameLayout parent = new FrameLayout(app);
        for (int i = 0; i < cases.length; i++) {
            AlarmListAdapter.AlarmViewHolder holder = adapter.createAlarmViewHolder(parent, 0);
            adapter.bindAlarm(holder, i);
            View item = holder.itemView;
            String shown = text(item, R.id.alarmHour) + text(item, R.id.alarmMinute) + " " + text(item, R.id.alarmAmPm);
            assertEquals(expected[i], shown);
        }
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void pickerScalesTheCentreItemUpAndItsNeighboursDown() {
        c transformer = new c.a_2().b(1.05f).a(0.5f).a();
        View item = new View(app);
        transformer.a(item, 0f);
        assertEquals(1.05f, item.getScaleX(), 1e-6);
        transformer.a(item, 1f);
        assertEquals(0.5f, item.getScaleY(), 1e-6);
        transformer.a(item, -0.5f);
        assertEquals(0.775f, item.getScaleX(), 1e-6);
    }
}
