/*
 * Callbacks for an alarm list: every method passes a position together with the list that position
 * indexes, so an implementer can read the item directly with alarmDataModelList.get(position).
 */
package com.calteno.flashoncall.sms.alarmclock.free.listeners;

import android.view.View;

import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;

import java.util.List;

public interface ClickListener {

    void onItemClick( View view, int position, List<AlarmDataModel> alarmDataModelList);

    void onItemLongClick(View view, int position, List<AlarmDataModel> alarmDataModelList);

    void onSelected(int position, List<AlarmDataModel> alarmDataModelList, String onOff);
}
