/*
 * Declares the alarm database at schema version 2 with alarm_table as its only entity. It hands
 * out one shared instance, built lazily with the version 1 to 2 migration attached.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;

@Database(entities = {AlarmDataModel.class},version = 2,exportSchema = false)
public abstract class AlarmRoomDatabase extends RoomDatabase {

    public abstract AlarmDao getAlarmDao();

    public static volatile AlarmRoomDatabase instance;

    public static AlarmRoomDatabase getDatabase(final Context context) {
        if (instance == null) {
            // Double-checked locking: the volatile field lets the unlocked check see a fully built
            // instance, and the second check inside the lock stops two threads from both building
            // one.
            synchronized (AlarmRoomDatabase.class) {
                if (instance == null) {
                    // The application context is used, so the shared instance does not depend on
                    // the lifetime of the caller's context.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AlarmRoomDatabase.class, "alarm_Database")
                            .addMigrations(migration1To2)
                            .build();
                }
            }
        }
        return instance;
    }

    // Rows carried over from version 1 get NULL in repeatArray, which the schema allows because
    // the column is nullable.
    final static Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(@android.support.annotation.NonNull SupportSQLiteDatabase database) {
            // Version 2 adds the repeatArray column
            database.execSQL("ALTER TABLE alarm_table  ADD COLUMN repeatArray TEXT");

        }
    };

}
