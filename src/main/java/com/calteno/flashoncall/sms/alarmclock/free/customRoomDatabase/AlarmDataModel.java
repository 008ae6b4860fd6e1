/*
 * Describes one row of alarm_table: each field maps to a named column, and the two list fields are
 * stored as TEXT through StringListConverter. The DAO writes a model by reading its getters and
 * reads a row by filling an empty instance through the setters, so each stored field needs both.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import java.util.ArrayList;

@Entity(tableName = "alarm_table")
@TypeConverters(StringListConverter.class)
public class AlarmDataModel {

    /**
     * With autoGenerate, id 0 means no key yet: the DAO's insert maps 0 to NULL, so SQLite assigns
     * the key.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "alarm_Id")
    private int id;

    @ColumnInfo(name = "alarm_Time")
    private long time;

    @ColumnInfo(name = "alarm_Hour")
    private int hour;

    @ColumnInfo(name = "alarm_Minute")
    private int minute;

    /**
     * Stored as one TEXT value through StringListConverter; the getter returns this same list
     * object, so changing that list changes the model.
     */
    @ColumnInfo(name = "alarm_Days")
    private ArrayList<String> days;

    @ColumnInfo(name = "alarm_SingleDay")
    private String singleDay;

    @ColumnInfo(name = "alarm_Repeat")
    private String repeat;

    @ColumnInfo(name = "alarm_Name")
    private String name;

    /**
     * Kept as a String, not a boolean, and stored as nullable TEXT.
     */
    @ColumnInfo(name = "alarm_Active")
    private String active;

    @ColumnInfo(name = "selected_Clock")
    private int selectedClock;

    @ColumnInfo(name = "repeatArray")
    private ArrayList<String> repeatArray;

    /**
     * Leaves id at 0, so a model built here gets a new key on insert; that key is not copied back
     * into the object afterwards.
     */
    public AlarmDataModel(long time, int hour, int minute, ArrayList<String> days, String singleDay, String repeat, String name, String active, int selectedClock, ArrayList<String> repeatArray) {

        this.time = time;
        this.hour = hour;
        this.minute = minute;
        this.days = days;
        this.singleDay = singleDay;
        this.repeat = repeat;
        this.name = name;
        this.active = active;
        this.selectedClock = selectedClock;
        this.repeatArray = repeatArray;
    }

    /**
     * Used when rows are read, where every field, including id, is then filled in through the
     * setters.
     */
    public AlarmDataModel() {
    }

    public ArrayList<String> getRepeatArray() {
        return repeatArray;
    }

    public void setSelectedClock(int selectedClock) {
        this.selectedClock = selectedClock;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setSingleDay(String singleDay) {
        this.singleDay = singleDay;
    }

    public void setRepeatArray(ArrayList<String> repeatArray) {
        this.repeatArray = repeatArray;
    }

    public int getSelectedClock() {
        return selectedClock;
    }

    public void setDays(ArrayList<String> days) {
        this.days = days;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public String getActive() {
        return active;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public String getName() {
        return name;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSingleDay() {
        return singleDay;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public ArrayList<String> getDays() {
        return days;
    }

    public String getRepeat() {
        return repeat;
    }
}
