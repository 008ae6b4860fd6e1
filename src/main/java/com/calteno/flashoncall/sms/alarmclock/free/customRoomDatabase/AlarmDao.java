/*
 * Declares the Room operations on alarm_table: insert, update or delete one AlarmDataModel, and
 * read all rows.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface AlarmDao {

    @Insert
    void insert(AlarmDataModel model);

    @Query("SELECT * FROM alarm_table")
    LiveData<List<AlarmDataModel>> getAllAlarms();

    @Delete
    void delete(AlarmDataModel model);

    /**
     * Runs the same query as getAllAlarms, but returns a one-time list on the calling thread
     * instead of an observable.
     */
    @Query("SELECT * FROM alarm_table")
    List<AlarmDataModel> getAllAlarmsNow();

    @Update
    void update(AlarmDataModel model);
}
