/*
 * Implements AlarmDao by turning AlarmDataModel objects into rows of alarm_table and rows back
 * into objects. The constructor builds three statement adapters for insert, delete and update, and
 * each write runs in its own transaction that rolls back if the statement throws. Both reads share
 * one column-to-field mapping. getAllAlarms wraps it in a LiveData that is rebuilt whenever the
 * database's invalidation tracker reports a change to alarm_table, so a write through insert,
 * delete or update leads observers to get a fresh list. getAllAlarmsNow runs the mapping once on
 * the calling thread.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class AlarmDaoImpl implements AlarmDao {
  /**
   * Supplies the connection and transactions for every operation, and the invalidation tracker
   * that getAllAlarms subscribes to.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter compiles its SQL once and binds a model's fields into it on every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAlarmDataModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAlarmDataModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAlarmDataModel;

  /**
   * All three adapters are built up front, so each later write only binds values; they hold __db,
   * so this object belongs to one database instance.
   */
  public AlarmDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmDataModel = new EntityInsertionAdapter<AlarmDataModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes AUTOINCREMENT pick the next key. A
        // model built with the ten-argument constructor keeps id 0 and gets a fresh key. A model
        // with id 7 is inserted as 7, and if row 7 already exists, OR ABORT raises a constraint
        // error.
        return "INSERT OR ABORT INTO `alarm_table`(`alarm_Id`,`alarm_Time`,`alarm_Hour`,`alarm_Minute`,`alarm_Days`,`alarm_SingleDay`,`alarm_Active`,`alarm_Name`,`alarm_Repeat`,`selected_Clock`,`repeatArray`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmDataModel value) {
        // Placeholders are bound by position in the column order of createQuery, so reordering one
        // side without the other puts values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        final String _tmp;
        // The days list is stored as one TEXT value from StringListConverter; a null result is
        // bound as SQL NULL.
        _tmp = StringListConverter.fromStringList(value.getDays());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Each nullable String column binds NULL explicitly, so bindString is never given null.
        if (value.getSingleDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSingleDay());
        }
        if (value.getActive() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActive());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRepeat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRepeat());
        }
        stmt.bindLong(10, value.getSelectedClock());
        final String _tmp_1;
        _tmp_1 = StringListConverter.fromStringList(value.getRepeatArray());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfAlarmDataModel = new EntityDeletionOrUpdateAdapter<AlarmDataModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alarm_table` WHERE `alarm_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmDataModel value) {
        // Only the id is bound, so the row is matched by alarm_Id whatever the model's other
        // fields hold; an id with no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAlarmDataModel = new EntityDeletionOrUpdateAdapter<AlarmDataModel>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders: the eleven columns in insert order, then the id again for WHERE.
        // Because alarm_Id is set to the value it is matched on, the key itself does not change.
        return "UPDATE OR ABORT `alarm_table` SET `alarm_Id` = ?,`alarm_Time` = ?,`alarm_Hour` = ?,`alarm_Minute` = ?,`alarm_Days` = ?,`alarm_SingleDay` = ?,`alarm_Active` = ?,`alarm_Name` = ?,`alarm_Repeat` = ?,`selected_Clock` = ?,`repeatArray` = ? WHERE `alarm_Id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmDataModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTime());
        stmt.bindLong(3, value.getHour());
        stmt.bindLong(4, value.getMinute());
        final String _tmp;
        _tmp = StringListConverter.fromStringList(value.getDays());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getSingleDay() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSingleDay());
        }
        if (value.getActive() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActive());
        }
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getRepeat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRepeat());
        }
        stmt.bindLong(10, value.getSelectedClock());
        final String _tmp_1;
        _tmp_1 = StringListConverter.fromStringList(value.getRepeatArray());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The second binding of the id feeds the WHERE clause; if no row has that id, zero rows
        // change and no error is raised.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  /**
   * Returns a LiveData holding the whole table, rebuilt each time alarm_table changes; the query
   * object is created once here and reused by every recomputation.
   */
  @Override
  public LiveData<List<AlarmDataModel>> getAllAlarms() {
    final String _sql = "SELECT * FROM alarm_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<AlarmDataModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AlarmDataModel> compute() {
        // The observer is registered once, on the first computation; each later invalidation calls
        // invalidate(), which schedules compute() to run again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("alarm_table") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Added as a weak observer, so the tracker does not keep this LiveData alive; the
          // _observer field holds the strong reference, so the observer lasts as long as the
          // LiveData does.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if
          // the table lacks a column, for example repeatArray in a table not yet migrated.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("alarm_Id");
          final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("alarm_Time");
          final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("alarm_Hour");
          final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("alarm_Minute");
          final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("alarm_Days");
          final int _cursorIndexOfSingleDay = _cursor.getColumnIndexOrThrow("alarm_SingleDay");
          final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("alarm_Active");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("alarm_Name");
          final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("alarm_Repeat");
          final int _cursorIndexOfSelectedClock = _cursor.getColumnIndexOrThrow("selected_Clock");
          final int _cursorIndexOfRepeatArray = _cursor.getColumnIndexOrThrow("repeatArray");
          // The list is presized to the row count; an empty table gives an empty list, not null.
          final List<AlarmDataModel> _result = new ArrayList<AlarmDataModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlarmDataModel _item;
            // Each row fills a fresh model through the no-argument constructor and setters, so the
            // row's id is kept on the object.
            _item = new AlarmDataModel();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _item.setTime(_tmpTime);
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            _item.setHour(_tmpHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            _item.setMinute(_tmpMinute);
            final ArrayList<String> _tmpDays;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfDays);
            // StringListConverter turns the stored TEXT back into a list; what a NULL column gives
            // depends on that converter.
            _tmpDays = StringListConverter.toStringList(_tmp);
            _item.setDays(_tmpDays);
            final String _tmpSingleDay;
            _tmpSingleDay = _cursor.getString(_cursorIndexOfSingleDay);
            _item.setSingleDay(_tmpSingleDay);
            final String _tmpActive;
            _tmpActive = _cursor.getString(_cursorIndexOfActive);
            _item.setActive(_tmpActive);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpRepeat;
            _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
            _item.setRepeat(_tmpRepeat);
            final int _tmpSelectedClock;
            _tmpSelectedClock = _cursor.getInt(_cursorIndexOfSelectedClock);
            _item.setSelectedClock(_tmpSelectedClock);
            final ArrayList<String> _tmpRepeatArray;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfRepeatArray);
            _tmpRepeatArray = StringListConverter.toStringList(_tmp_1);
            _item.setRepeatArray(_tmpRepeatArray);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping throws, but _statement is not released here
          // because later recomputations reuse it.
          _cursor.close();
        }
      }

      // Returns the shared query object to RoomSQLiteQuery's pool only when this LiveData is
      // garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * If the statement throws, setTransactionSuccessful is skipped and endTransaction rolls back,
   * leaving the table and its observers unchanged. The new key is not written back, so a model
   * inserted with id 0 still has id 0 afterwards.
   */
  @Override
  public void insert(AlarmDataModel model) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmDataModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same mapping as getAllAlarms but runs once, on the caller's thread; the list is a
   * snapshot that later changes do not update.
   */
  @Override
  public List<AlarmDataModel> getAllAlarmsNow() {
    final String _sql = "SELECT * FROM alarm_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("alarm_Id");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("alarm_Time");
      final int _cursorIndexOfHour = _cursor.getColumnIndexOrThrow("alarm_Hour");
      final int _cursorIndexOfMinute = _cursor.getColumnIndexOrThrow("alarm_Minute");
      final int _cursorIndexOfDays = _cursor.getColumnIndexOrThrow("alarm_Days");
      final int _cursorIndexOfSingleDay = _cursor.getColumnIndexOrThrow("alarm_SingleDay");
      final int _cursorIndexOfActive = _cursor.getColumnIndexOrThrow("alarm_Active");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("alarm_Name");
      final int _cursorIndexOfRepeat = _cursor.getColumnIndexOrThrow("alarm_Repeat");
      final int _cursorIndexOfSelectedClock = _cursor.getColumnIndexOrThrow("selected_Clock");
      final int _cursorIndexOfRepeatArray = _cursor.getColumnIndexOrThrow("repeatArray");
      final List<AlarmDataModel> _result = new ArrayList<AlarmDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AlarmDataModel _item;
        _item = new AlarmDataModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        _item.setTime(_tmpTime);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _item.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _item.setMinute(_tmpMinute);
        final ArrayList<String> _tmpDays;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDays);
        _tmpDays = StringListConverter.toStringList(_tmp);
        _item.setDays(_tmpDays);
        final String _tmpSingleDay;
        _tmpSingleDay = _cursor.getString(_cursorIndexOfSingleDay);
        _item.setSingleDay(_tmpSingleDay);
        final String _tmpActive;
        _tmpActive = _cursor.getString(_cursorIndexOfActive);
        _item.setActive(_tmpActive);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpRepeat;
        _tmpRepeat = _cursor.getString(_cursorIndexOfRepeat);
        _item.setRepeat(_tmpRepeat);
        final int _tmpSelectedClock;
        _tmpSelectedClock = _cursor.getInt(_cursorIndexOfSelectedClock);
        _item.setSelectedClock(_tmpSelectedClock);
        final ArrayList<String> _tmpRepeatArray;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRepeatArray);
        _tmpRepeatArray = StringListConverter.toStringList(_tmp_1);
        _item.setRepeatArray(_tmpRepeatArray);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query is used only once, so it is released right after the cursor closes.
      _statement.release();
    }
  }

  /**
   * Deletes the row with model's id inside a transaction, rolling back if the statement throws.
   */
  @Override
  public void delete(AlarmDataModel model) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfAlarmDataModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites every column of the row matching model's id. Fields left null in model become NULL
   * in the table, so a partly filled model erases the stored values.
   */
  @Override
  public void update(AlarmDataModel model) {
    __db.beginTransaction();
    try {
      __updateAdapterOfAlarmDataModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
