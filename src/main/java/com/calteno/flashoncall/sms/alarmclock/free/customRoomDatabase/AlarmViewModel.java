/*
 * Gives the UI access to stored alarms by passing insert, delete and update on to an
 * AlarmRepository and holding the LiveData list of alarms.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import java.util.List;

public class AlarmViewModel extends AndroidViewModel {

    private AlarmRepository repository;

    private LiveData<List<AlarmDataModel>> allAlarms;

    public AlarmViewModel(Application application) {
        super(application);
        repository = new AlarmRepository(application);

        // The list is fetched once, so every caller of getAllAlarms on this view model observes
        // the same LiveData object.
        allAlarms = repository.getAllItems();
    }

    public LiveData<List<AlarmDataModel>> getAllAlarms(){
        return allAlarms;
    }
    public void insert(AlarmDataModel model){
        repository.insert(model);
    }

    public void delete(AlarmDataModel model){
        repository.delete(model);
    }

    public void update(AlarmDataModel model){
        repository.update(model);
    }

}
