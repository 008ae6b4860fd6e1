/*
 * Lets Room store an ArrayList<String> as Gson JSON text and read it back. For example, [a, b]
 * becomes ["a","b"], and a null list becomes "null", which reads back as null.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StringListConverter {

    @TypeConverter
    public static String fromStringList(ArrayList<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

    @TypeConverter
    public static ArrayList<String> toStringList(String json) {
        // The anonymous TypeToken subclass keeps the ArrayList<String> element type, which erasure
        // would otherwise drop.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
