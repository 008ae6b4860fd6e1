/*
 * Shows the saved alarms in a RecyclerView fed by AlarmViewModel's LiveData, swaps in an
 * empty-state layout when there are none, and shows a native ad. Tapping the add button, once
 * READ_EXTERNAL_STORAGE is granted, or a row opens SetAlarmActivity. A new alarm is sent with
 * needUpdate 0; an edit is sent with needUpdate 1 and the row position, and the whole list is
 * posted as a sticky EventBus event. onSelected writes the alarm's active flag back through
 * alarmViewModel.update, then schedules or cancels its AlarmManager wake-up; a long press asks for
 * confirmation and deletes. Scheduling and cancelling must use the same request codes and intent
 * targets, or the system will not match the PendingIntents.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivity;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.adapter.AlarmListAdapter;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmDataModel;
import com.calteno.flashoncall.sms.alarmclock.free.customRoomDatabase.AlarmViewModel;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.listeners.ClickListener;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.AlarmTriggerReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity registers itself as each new AlarmListAdapter's ClickListener, so row clicks, long
 * presses and on/off changes all come back to the three callbacks below.
 */
public class AlarmListsActivity extends AppCompatActivity implements ClickListener {
    ScrollView alarmScrollView;
    RelativeLayout noAlarmsLayout;

    RecyclerView alarmRecycler;
    AlarmListAdapter alarmAdapter;
    NativeAd nativeAd;
    LinearLayout adView;
    LinearLayout adContainer;

    FloatingActionButton addAlarmButton;
    AlertDialog.Builder dialogBuilder;
    AlertDialog alertDialog;
    AlarmViewModel alarmViewModel;
    /**
     * Read from the launching intent's "clockNumber" extra, for example 2 from
     * ThrillerClockFragment. It stays 0 without extras and is passed on unchanged to
     * SetAlarmActivity.
     */
    int clockNumber = 0;
    /**
     * 0 when creating an alarm and 1 when editing one. It is sent as the "needUpdate" extra and is
     * reset on each path because it is a shared field.
     */
    int needUpdate = 0;
    Toolbar toolbar;

    Calendar calendar;

    /**
     * onRequestPermissionsResult compares against this code to recognise the answer to the storage
     * request.
     */
    final int permissionRequestCode = 441;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_lists);
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectAlarmListsActivity(this);
        toolbar = findViewById(R.id.alarmListToolbar);
        toolbar.setTitle("");

        // getIntExtra falls back to 0 here too, so an intent with other extras but no
        // "clockNumber" still yields 0.
        if (getIntent().getExtras() != null) {
            clockNumber = getIntent().getIntExtra("clockNumber", 0);
        }

        calendar = Calendar.getInstance();

        alarmScrollView = findViewById(R.id.relativeAll);

        // setSupportActionBar must run before getSupportActionBar, which returns null until a
        // toolbar is installed. The navigation listener below makes the up arrow simply finish
        // this activity.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adContainer = findViewById(R.id.native_facebook);


        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        alarmViewModel = ViewModelProviders.of(this).get(AlarmViewModel.class);

        // The ad callback later inflates into adContainer, so adContainer has to be assigned
        // before the load starts.
        loadNativeAd();

        noAlarmsLayout = findViewById(R.id.noAlarmsRel);

        alarmRecycler = findViewById(R.id.alarmRecycler);
        alarmRecycler.setLayoutManager(new LinearLayoutManager(this));


        //recycler shows list of alarms and update when ongoing
        alarmViewModel.getAllAlarms().observe(this, new Observer<List<AlarmDataModel>>() {
            @Override
            public void onChanged(List<AlarmDataModel> alarmDataModels) {
                // Each emission builds a fresh adapter over the new list and re-registers this
                // activity as its listener, so positions handed back to the callbacks index into
                // the latest list. A null emission leaves the views as they were. An empty list
                // hides the scroll view and recycler and shows noAlarmsLayout.
                if (alarmDataModels != null) {
                    try {
                        if (alarmDataModels.size() > 0) {
                            noAlarmsLayout.setVisibility(View.GONE);
                            alarmScrollView.setVisibility(View.VISIBLE);
                            alarmRecycler.setVisibility(View.VISIBLE);
                            alarmAdapter = new AlarmListAdapter(AlarmListsActivity.this, alarmDataModels);
                            alarmRecycler.setAdapter(alarmAdapter);
                            alarmAdapter.setListener(AlarmListsActivity.this);

                        } else {
                            alarmScrollView.setVisibility(View.GONE);
                            alarmRecycler.setVisibility(View.GONE);
                            noAlarmsLayout.setVisibility(View.VISIBLE);

                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        addAlarmButton = findViewById(R.id.addFabulous);
        addAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission()) {
                    // Reset because onItemClick leaves the field at 1 after an edit.
                    needUpdate = 0;
                    Intent intentMessage = new Intent(AlarmListsActivity.this, SetAlarmActivity.class);
                    intentMessage.putExtra("clockNumber", clockNumber);
                    intentMessage.putExtra("needUpdate", needUpdate);
                    startActivity(intentMessage);
                } else {
                    requestStoragePermission();
                }
            }
        });

        dialogBuilder = new AlertDialog.Builder(this);


    }


    @Override
    public void onItemClick(View view, int position, List<AlarmDataModel> alarmDataModels) {
        try {
            needUpdate = 1;
            // A sticky post keeps this list as the latest event of its type, so a subscriber that
            // registers after SetAlarmActivity starts still receives it. selectPosition then picks
            // the row within that list.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmDataModels);
            Intent intentMessage = new Intent(AlarmListsActivity.this, SetAlarmActivity.class);
            intentMessage.putExtra("clockNumber", clockNumber);
            intentMessage.putExtra("needUpdate", needUpdate);
            intentMessage.putExtra("selectPosition", position);
            startActivity(intentMessage);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemLongClick(View view, int position, List<AlarmDataModel> alarmDataModels) {

        // The same builder is reused on every long press; each press overwrites its message and
        // listeners and creates a new dialog into alertDialog. Both listeners dismiss that field,
        // which is assigned before the dialog is shown.
        dialogBuilder
                .setCancelable(false)
                .setMessage("Are you sure you want to delete this!!!")
                .setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {

                        // The id and repeatArray are read from the row and its wake-ups cancelled
                        // before the delete. The delete triggers a LiveData emission that rebuilds
                        // the adapter.
                        cancelAlarms(AlarmListsActivity.this, alarmDataModels.get(position).getId(), alarmDataModels.get(position).getRepeatArray());
                        alarmViewModel.delete(alarmDataModels.get(position));
                        Toast.makeText(AlarmListsActivity.this, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        alertDialog.dismiss();

                    }
                })
                .setNegativeButton("No", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialogInterface, int i) {
                        alertDialog.dismiss();
                    }
                });

        alertDialog = dialogBuilder.create();

        // Showing a dialog on an activity that is finishing can throw a window token error, so it
        // is skipped then.
        if (!AlarmListsActivity.this.isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Written only by scheduleAlarm and kept from the last call; cancelAlarms uses its own locals
     * instead.
     */
    AlarmManager alarmManager;
    PendingIntent alarmPendingIntent;

    /*  Scheduling Alarm   */
    private void scheduleAlarm(int id, long timeInMillis, int hour, int minute, String name, String repeat) {
        try {

            // From API 23 the PendingIntent opens AlarmStartActivity directly; below that it
            // broadcasts "helloWorld" to AlarmTriggerReceiver. The request code is the alarm id,
            // matching the alarmId cancel in cancelAlarms. FLAG_CANCEL_CURRENT replaces any
            // earlier PendingIntent with that code, so the new extras are delivered. Both time
            // extras carry the input time, even when the trigger below is moved forward.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Intent activityIntent = new Intent(AlarmListsActivity.this, AlarmStartActivity.class);
                activityIntent.putExtra("alarmID", id);
                activityIntent.putExtra("alarmHour", hour);
                activityIntent.putExtra("alarmMinute", minute);
                activityIntent.putExtra("alarmName", name);
                activityIntent.putExtra("alarmRepeat", repeat);
                activityIntent.putExtra("alarmTimeMillis", timeInMillis);
                activityIntent.putExtra("timeInMillisToRepeat", timeInMillis);
                alarmPendingIntent = PendingIntent.getActivity(AlarmListsActivity.this, id, activityIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);

            } else {
                Intent intent1 = new Intent(AlarmListsActivity.this, AlarmTriggerReceiver.class);
                intent1.setAction("helloWorld");
                intent1.putExtra("alarmID", id);
                intent1.putExtra("alarmHour", hour);
                intent1.putExtra("alarmMinute", minute);
                intent1.putExtra("alarmName", name);
                intent1.putExtra("alarmRepeat", repeat);
                intent1.putExtra("alarmTimeMillis", timeInMillis);
                intent1.putExtra("timeInMillisToRepeat", timeInMillis);
                alarmPendingIntent = PendingIntent.getBroadcast(AlarmListsActivity.this, id, intent1,
                        PendingIntent.FLAG_CANCEL_CURRENT);
            }


            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

            if (alarmManager != null) {

                // A time later than now is set as given. Any other time is pushed one week ahead by
                // adding 7 × 86,400,000 = 604,800,000 ms, after whole weeks that would still leave
                // it in the past.
                if (timeInMillis > System.currentTimeMillis()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Wakes up the device in Doze Mode
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                timeInMillis, alarmPendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Exact alarm on KitKat and later
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                timeInMillis, alarmPendingIntent);
                    } else {
                        // Old APIs
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                timeInMillis, alarmPendingIntent);
                    }
                } else {
                    // Example: an input 10 days ago loops once to 3 days ago and is set 7 days
                    // later, 4 days from now. An input 2 hours ago skips the loop and is set 7
                    // days minus 2 hours from now.
                    while (timeInMillis + AlarmManager.INTERVAL_DAY * 7 <= System.currentTimeMillis()) {
                        timeInMillis += AlarmManager.INTERVAL_DAY * 7;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Wakes up the device in Doze Mode
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                                (timeInMillis + AlarmManager.INTERVAL_DAY * 7), alarmPendingIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Exact alarm on KitKat and later
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                                (timeInMillis + AlarmManager.INTERVAL_DAY * 7), alarmPendingIntent);
                    } else {
                        // Old APIs
                        alarmManager.set(AlarmManager.RTC_WAKEUP,
                                (timeInMillis + AlarmManager.INTERVAL_DAY * 7), alarmPendingIntent);
                    }
                }


            }

        } catch (Exception e) {
            // A failure is only logged; nothing is scheduled and no retry follows.
            Log.i("trigger", "onClick: error" + e.toString());
            e.printStackTrace();
        }

    }

    @Override
    public void onSelected(int position, List<AlarmDataModel> alarmDataModels, String onOff) {
        // A null or empty list, or any onOff other than "yes" or "no", including null, changes
        // nothing.
        if (alarmDataModels != null && alarmDataModels.size() > 0) {
            if (onOff != null && onOff.equals("yes")) {
                try {
                    // Every stored field is passed back with only active replaced by "yes". A save
                    // failure is caught, so scheduling below still runs.
                    saveAlarm(alarmDataModels.get(position).getId(), alarmDataModels.get(position).getTime(), alarmDataModels.get(position).getHour(), alarmDataModels.get(position).getMinute(),
                            alarmDataModels.get(position).getDays(), alarmDataModels.get(position).getSingleDay(), alarmDataModels.get(position).getRepeat(), alarmDataModels.get(position).getName(), "yes", alarmDataModels.get(position).getSelectedClock(), alarmDataModels.get(position).getRepeatArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Schedules under the alarm id with the stored time; scheduleAlarm moves a past
                // time into the future.
                scheduleAlarm(alarmDataModels.get(position).getId(), alarmDataModels.get(position).getTime(), alarmDataModels.get(position).getHour(), alarmDataModels.get(position).getMinute(), alarmDataModels.get(position).getName(), alarmDataModels.get(position).getRepeat());
            } else if (onOff != null && onOff.equals("no")) {
                try {
                    saveAlarm(alarmDataModels.get(position).getId(), alarmDataModels.get(position).getTime(), alarmDataModels.get(position).getHour(), alarmDataModels.get(position).getMinute(),
                            alarmDataModels.get(position).getDays(), alarmDataModels.get(position).getSingleDay(), alarmDataModels.get(position).getRepeat(), alarmDataModels.get(position).getName(), "no", alarmDataModels.get(position).getSelectedClock(), alarmDataModels.get(position).getRepeatArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row is stored as inactive first, then both the alarm-id wake-up and each
                // repeatArray wake-up are cancelled.
                cancelAlarms(AlarmListsActivity.this, alarmDataModels.get(position).getId(), alarmDataModels.get(position).getRepeatArray());
            }
        }

    }

    /*  Saving Alarm   */
    private void saveAlarm(int id, long time, int hour, int minute, ArrayList<String> days, String singleDay, String repeat,
                           String name, String active, int selectedClock, ArrayList<String> repeatArray) {
        // Every field of the new model comes from the arguments, so the model given to update
        // differs from the stored row only in the values the caller changed.
        try {
            AlarmDataModel alarmDataModel = new AlarmDataModel();
            alarmDataModel.setId(id);
            alarmDataModel.setTime(time);
            alarmDataModel.setHour(hour);
            alarmDataModel.setMinute(minute);
            alarmDataModel.setDays(days);
            alarmDataModel.setSingleDay(singleDay);
            alarmDataModel.setRepeat(repeat);
            alarmDataModel.setName(name);
            alarmDataModel.setActive(active);
            alarmDataModel.setSelectedClock(selectedClock);
            alarmDataModel.setRepeatArray(repeatArray);
            alarmViewModel.update(alarmDataModel);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*  Cancel Alarm   */
    static void cancelAlarms(Context context, int alarmId, ArrayList<String> repeatArray) {

        // Cancels one PendingIntent for each entry in repeatArray, under the request code the
        // weekly scheduler gave it (-1000 × alarmId plus the entries so far), then cancels the one
        // under alarmId. A one-time alarm has no repeatArray. A bare intent is enough, because
        // PendingIntent matching ignores extras. Each code is cancelled both as the activity the
        // alarm opens from API 23 and as the "helloWorld" broadcast it sends below that.
        // Static, so SetAlarmActivity cancels an edited alarm's earlier wake-ups with it too.
        AlarmManager alarmManager;
        try {

            // Codes accumulate: for alarmId 5 and repeatArray ["1","3"], the loop cancels -5000+1
            // = -4999, then -4999+3 = -4996, and then cancels code 5 after the loop.
            int repeatCode = -1000 * alarmId;
            if (repeatArray != null && repeatArray.size() > 0) {
                for (int i = 0; i < repeatArray.size(); i++) {
                    Log.i("repeatDelete", "stopAlarmTime: yessssHooooo" + repeatArray.get(i));
                    Intent activityIntent = new Intent(context, AlarmStartActivity.class);
                    // Entries must be numeric. A NumberFormatException jumps to the outer catch
                    // and skips the remaining entries as well as the alarmId cancel.
                    repeatCode += Integer.parseInt(repeatArray.get(i));
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, repeatCode,
                            activityIntent, PendingIntent.FLAG_CANCEL_CURRENT);

                    alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

                    if (alarmManager != null) {
                        alarmManager.cancel(pendingIntent);
                        pendingIntent.cancel();

                    }

                    pendingIntent = PendingIntent.getBroadcast(context, repeatCode,
                            new Intent(context, AlarmTriggerReceiver.class).setAction("helloWorld"), PendingIntent.FLAG_NO_CREATE);
                    if (pendingIntent != null && alarmManager != null) {
                        alarmManager.cancel(pendingIntent);
                        pendingIntent.cancel();
                    }


                }
            } else {
                Log.i("repeatDelete", "stopAlarmTime: 0000000000");
            }


            Intent activityIntent = new Intent(context, AlarmStartActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, alarmId, activityIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT);


            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }


            pendingIntent = PendingIntent.getBroadcast(context, alarmId,
                    new Intent(context, AlarmTriggerReceiver.class).setAction("helloWorld"), PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null && alarmManager != null) {
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        // Destroys the native ad before the activity goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    //for facebook ad populate and inflate and load

    private void populateNativeAd(NativeAd nativeAd) {
        // unregisterView clears any earlier view registration before new views are bound below.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The view is inflated with attachToRoot false and then added explicitly, so adContainer's
        // layout params apply without attaching twice.
        adView = (LinearLayout) inflater.inflate(R.layout.native_fbad_layout, adContainer, false);
        adContainer.addView(adView);

        // This container is found through the activity's hierarchy rather than adView, after
        // adView has been attached. The AdChoices view is inserted at index 0.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(this, nativeAd, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only the title and the call-to-action button react to taps; media and icon are handed
        // over separately.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);


        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    private boolean hasStoragePermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(AlarmListsActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    private void requestStoragePermission() {
        android.support.v4.app.ActivityCompat.requestPermissions(AlarmListsActivity.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionRequestCode);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, as from a cancelled request, counts as a denial and shows the
            // toast. A grant opens SetAlarmActivity with the same extras as the add button, plus a
            // fade transition.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    needUpdate = 0;
                    Intent intentMessage = new Intent(AlarmListsActivity.this, SetAlarmActivity.class);
                    intentMessage.putExtra("clockNumber", clockNumber);
                    intentMessage.putExtra("needUpdate", needUpdate);
                    startActivity(intentMessage);
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadNativeAd() {

        // The placement id comes from a string resource, and the listener is attached before
        // loadAd, so no callback is missed.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_test_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("ad", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ad", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("ad", "Native ad is loaded and ready to be displayed!");

                // If populating throws, lineHor stays hidden, because the divider is revealed only
                // after the ad views are filled. Load errors are only logged, and adContainer
                // stays empty.
                try {
                    populateNativeAd(nativeAd);
                     findViewById(R.id.lineHor).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ad", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ad", "Native ad impression logged!");
            }
        });


        // MediaCacheFlag.ALL asks the SDK to cache all media; onMediaDownloaded logs when that
        // finishes.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);


    }

}
