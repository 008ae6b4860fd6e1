package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.b.a_2;
import com.google.gson.e;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Room uses this pair to store ArrayList<String> columns as one String, so each method must
 * exactly undo the other.
 */
public class StringListConverter {

    @TypeConverter
    public static String fromStringList(ArrayList<String> list) {
        e gson = new e();
        return gson.a(list);
    }

    @TypeConverter
    public static ArrayList<String> toStringList(String json) {
        // The empty anonymous subclass keeps the ArrayList<String> type argument at runtime, which
        // erasure would otherwise drop.
        Type type = new a_2<ArrayList<String>>() {
        }.b();
        e gson = new e();
        return gson.a(json, type);
    }
}
