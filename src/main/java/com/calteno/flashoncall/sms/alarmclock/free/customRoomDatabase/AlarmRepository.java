/*
 * Gives callers one place to read and change stored alarms. The constructor gets
 * AlarmRoomDatabase.getDatabase, takes its AlarmDao and fetches the all-alarms LiveData once.
 * insert, update and delete each wrap the matching dao call in a new AsyncTask, so the write runs
 * off the calling thread and the method returns before it finishes.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.os.AsyncTask;

import java.util.List;

public class AlarmRepository {

    /**
     * Fetched once in the constructor; every getAllItems call returns this same object, so all
     * observers share one LiveData.
     */
    private LiveData<List<AlarmDataModel>> allItems;
    public AlarmDao dao;

    public AlarmRepository(Application application) {
        AlarmRoomDatabase db = AlarmRoomDatabase.getDatabase(application);
        dao = db.getAlarmDao();
        allItems = dao.getAllAlarms();

    }

    LiveData<List<AlarmDataModel>> getAllItems() {
        return allItems;
    }


    /**
     * A new task is made on each call because an AsyncTask instance can execute only once. execute
     * queues tasks on AsyncTask's serial executor, so an insert followed by a delete of the same
     * alarm reaches the dao in that order.
     */
    public void insert(AlarmDataModel alarm) {
        new InsertAsyncTask(dao).execute(alarm);
    }

    public void update(AlarmDataModel alarm) {
        new UpdateAsyncTask(dao).execute(alarm);
    }

    public void delete(AlarmDataModel alarm) {
        new DeleteAsyncTask(dao).execute(alarm);
    }

    /**
     * Each task reads only models[0]. Extra arguments are ignored, and a call with no argument throws
     * ArrayIndexOutOfBoundsException.
     */
    private static class DeleteAsyncTask extends AsyncTask<AlarmDataModel, Void, Void> {
        private AlarmDao dao;

        DeleteAsyncTask(AlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(AlarmDataModel... models) {
            dao.delete(models[0]);
            return null;
        }
    }

    private static class UpdateAsyncTask extends AsyncTask<AlarmDataModel, Void, Void> {
        private AlarmDao dao;

        UpdateAsyncTask(AlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(AlarmDataModel... models) {
            dao.update(models[0]);
            return null;
        }
    }

    private static class InsertAsyncTask extends AsyncTask<AlarmDataModel, Void, Void> {
        private AlarmDao dao;

        InsertAsyncTask(AlarmDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(final AlarmDataModel... models) {
            dao.insert(models[0]);
            return null;
        }
    }

}
