/*
 * Provides the concrete database behind AlarmRoomDatabase: it creates the DAO, points the
 * invalidation tracker at alarm_table, and supplies the open helper that creates, opens and checks
 * the schema. Opening goes through RoomOpenHelper, which calls createAllTables on a new file. On
 * an older file it runs the registered migration and then validateMigration, and on every open it
 * calls onOpen, where the tracker behind AlarmDaoImpl's LiveData is started.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AlarmRoomDatabase_Impl extends AlarmRoomDatabase
{
    private volatile AlarmDao _alarmDao;

    @Override
    public AlarmDao getAlarmDao()
    {
        // One AlarmDaoImpl is made per database, on first request and under the instance lock; the
        // volatile field lets later calls skip the lock.
        if (_alarmDao != null)
        {
            return _alarmDao;
        }
        else
        {
            synchronized (this)
            {
                if (_alarmDao == null)
                {
                    _alarmDao = new AlarmDaoImpl(this);
                }
                return _alarmDao;
            }
        }
    }

    /**
     * Deletes every alarm, then checkpoints the write-ahead log, and compacts the file only if no
     * outer transaction is still open, because SQLite refuses VACUUM inside a transaction.
     */
    @Override
    public void clearAllTables()
    {
        // Fails on the main thread, since the builder here does not allow main-thread queries and
        // this method does blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try
        {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `alarm_table`");
            super.setTransactionSuccessful();
        }
        finally
        {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction())
            {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker()
    {
        // Only alarm_table is watched, so invalidation events, and the LiveData recomputations
        // they cause, come from this one table.
        return new InvalidationTracker(this, "alarm_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration)
    {
        // Delegate for schema version 2. The first identity string must equal the one
        // createAllTables writes to room_master_table, because RoomOpenHelper compares the stored
        // value on open to detect a schema that does not match this code.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2)
        {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db)
            {
                // Runs only for a new database file and creates the version 2 layout directly, so
                // no migration is applied to it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_table` (`alarm_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alarm_Time` INTEGER NOT NULL, `alarm_Hour` INTEGER NOT NULL, `alarm_Minute` INTEGER NOT NULL, `alarm_Days` TEXT, `alarm_SingleDay` TEXT, `alarm_Active` TEXT, `alarm_Name` TEXT, `alarm_Repeat` TEXT, `selected_Clock` INTEGER NOT NULL, `repeatArray` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"badfb33b2c69dc7a21ad62607299f83b\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db)
            {
                _db.execSQL("DROP TABLE IF EXISTS `alarm_table`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db)
            {
                if (mCallbacks != null)
                {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
                    {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db)
            {
                // Stores the open database and starts the invalidation tracker before the
                // registered callbacks run, so change notices work from the first query.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null)
                {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++)
                    {
                        ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db)
            {
                // The expected schema lists each column's name, SQL type, NOT NULL flag and
                // primary-key position: 1 for alarm_Id and 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsAlarmTable = new HashMap<String, TableInfo.Column>(11);
                _columnsAlarmTable.put("alarm_Id", new TableInfo.Column("alarm_Id", "INTEGER", true, 1));
                _columnsAlarmTable.put("alarm_Time", new TableInfo.Column("alarm_Time", "INTEGER", true, 0));
                _columnsAlarmTable.put("alarm_Hour", new TableInfo.Column("alarm_Hour", "INTEGER", true, 0));
                _columnsAlarmTable.put("alarm_Minute", new TableInfo.Column("alarm_Minute", "INTEGER", true, 0));
                _columnsAlarmTable.put("alarm_Days", new TableInfo.Column("alarm_Days", "TEXT", false, 0));
                _columnsAlarmTable.put("alarm_SingleDay", new TableInfo.Column("alarm_SingleDay", "TEXT", false, 0));
                _columnsAlarmTable.put("alarm_Active", new TableInfo.Column("alarm_Active", "TEXT", false, 0));
                _columnsAlarmTable.put("alarm_Name", new TableInfo.Column("alarm_Name", "TEXT", false, 0));
                _columnsAlarmTable.put("alarm_Repeat", new TableInfo.Column("alarm_Repeat", "TEXT", false, 0));
                _columnsAlarmTable.put("selected_Clock", new TableInfo.Column("selected_Clock", "INTEGER", true, 0));
                _columnsAlarmTable.put("repeatArray", new TableInfo.Column("repeatArray", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlarmTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlarmTable = new TableInfo("alarm_table", _columnsAlarmTable, _foreignKeysAlarmTable, _indicesAlarmTable);
                final TableInfo _existingAlarmTable = TableInfo.read(_db, "alarm_table");
                // Any difference stops the open. If the migration had added repeatArray as
                // INTEGER, for example, the read table would differ in that column's type and this
                // would throw rather than run on a mismatched schema.
                if (!_infoAlarmTable.equals(_existingAlarmTable))
                {
                    throw new IllegalStateException("Migration didn't properly handle alarm_table(com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel).\n"
                            + " Expected:\n" + _infoAlarmTable + "\n"
                            + " Found:\n" + _existingAlarmTable);
                }
            }
        }, "badfb33b2c69dc7a21ad62607299f83b", "a77e9eadac290766dd9c14eb0a9fa675");
        // The helper takes its file name from the configuration, which carries the alarm_Database
        // name given to the builder, and uses RoomOpenHelper as its callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }
}
