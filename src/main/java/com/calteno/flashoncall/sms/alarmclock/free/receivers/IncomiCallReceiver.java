/*
 * Reacts to phone-state broadcasts for incoming calls. On a RINGING report the listener posts a
 * disabled AlarmSettings, may schedule CustomCallingScreen 850 ms later, and may start
 * MyTorchLightServiceControler; on OFFHOOK it marks the call answered and posts an enabled
 * AlarmSettings. The broadcast's own EXTRA_STATE is handled too: IDLE resets the static call
 * flags, may close the calling screen and stops the torch service, while OFFHOOK cancels this
 * instance's pending calling screen. The static flags carry the call's progress from one broadcast
 * to the next.
 */
package com.calteno.flashoncall.sms.alarmclock.free.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import dagger.Lazy;

import com.calteno.flashoncall.sms.alarmclock.free.CustomCallingScreen;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.events.AlarmSettings;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.MyTorchLightServiceControler;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

public class IncomiCallReceiver extends BroadcastReceiver {

    TelephonyManager telephonyManager;

    Handler handler;

    /**
     * callActive turns true once the call is off hook and blocks the ringing actions and the
     * delayed calling screen; callHandled is set off hook and cleared on idle. Being static, they
     * outlive the instance that set them.
     */
    static boolean callActive, callScreenShown, callHandled;

    /**
     * The listener of the latest broadcast. It is static because each broadcast gets a new
     * receiver instance, and the next broadcast takes it off before registering its own, so one
     * listener at a time hears the call state.
     */
    static PhoneStateListener phoneStateListener;

    /**
     * Filled by the injection at the top of onReceive, so both onReceive and the listener can use
     * it.
     */
    Lazy<AppPreferences> settingsProvider;

    /**
     * Scans running services for MyTorchLightServiceControler only.
     */
    private boolean isServiceRunning(Context context) {

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {

                if (MyTorchLightServiceControler.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        ((ApplicationLevelInit) context.getApplicationContext()).getAppComponent().injectIncomingCallReceiver(IncomiCallReceiver.this);

        // The broadcast's call state as an EXTRA_STATE_* string; only IDLE and OFFHOOK have
        // branches below, and ringing is acted on by the listener.
        final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

        // Created on the thread running onReceive, so Runnables posted from the listener run on
        // that thread's Looper.
        handler = new Handler();

        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {

            // Every broadcast replaces the previous broadcast's listener with a new one. listen
            // reports the current call state right away, so a ringing broadcast reaches the
            // RINGING branch at once.
            if (phoneStateListener != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            telephonyManager.listen(phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    AlarmSettings alarmSettings;
                    switch (state) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            Log.i("checkHook", "onCallStateChanged: ringingg");
                            // A disabled AlarmSettings goes out sticky on every RINGING report,
                            // even one after the call is answered; OFFHOOK and IDLE re-enable it.
                            alarmSettings = new AlarmSettings();
                            alarmSettings.setEnabled(false);
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmSettings);
                            try {
                                if (!callActive) {
                                    callScreenShown = true;
                                    // The number is read from the broadcast's incoming_number
                                    // extra, not from the listener's incomingNumber argument.
                                    String callingNum = intent.getStringExtra("incoming_number");
                                    String callingName = getContactName(context, callingNum);
                                    final Intent callingInfo = new Intent(context, CustomCallingScreen.class);
                                    callingInfo.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    callingInfo.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    callingInfo.putExtra("callingNumber", callingNum);
                                    // getContactName returns the number unchanged when no contact
                                    // matches, so callingName is added only for a found contact.
                                    if (!callingName.equals(callingNum))
                                        callingInfo.putExtra("callingName", callingName);

                                    if (settingsProvider.get().isCallingStatus()) {
                                        // An off-hook broadcast drops this receiver's handler.
                                        if (handler == null) {
                                            handler = new Handler();
                                        }
                                        // Example: ringing at t, answered at t plus 500 ms;
                                        // OFFHOOK sets callActive, so at t plus 850 ms nothing is
                                        // shown. Left unanswered, the screen opens at t plus 850
                                        // ms.
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!callActive) {
                                                    callActive = false;
                                                    if (!callHandled) {
                                                        context.startActivity(callingInfo);
                                                        callHandled = false;
                                                    }
                                                }
                                            }
                                        }, 850L);
                                    }

                                    // Skipped when the torch service already runs; otherwise the
                                    // delay 1 settings are posted even when isFlashNoti is off,
                                    // and the service starts only when it is on.
                                    if (!isServiceRunning(context)) {
                                        alarmSettings = new AlarmSettings();
                                        alarmSettings.setDelay(1);
                                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmSettings);

                                        if (settingsProvider.get().isFlashNoti()) {
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                context.startForegroundService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn On"));
                                            } else
                                                context.startService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn On"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:

                            Log.i("checkHook", "onCallStateChanged: call off hook 1");
                            // With both flags true, a calling-screen Runnable still pending finds
                            // callActive and shows nothing.
                            callActive = true;
                            callHandled = true;
                            alarmSettings = new AlarmSettings();
                            alarmSettings.setEnabled(true);
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmSettings);

                            break;
                        // IDLE is handled from the broadcast's EXTRA_STATE in onReceive.
                        case TelephonyManager.CALL_STATE_IDLE:

                            break;
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);

        }

        if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_IDLE)) {

            // With the calling-screen setting on, idle also closes the screen through
            // "avengers"/"finish". Either way the flags are reset and the torch is stopped.
            if (settingsProvider.get().isCallingStatus()) {

                Log.i("checkHook", "onCallStateChanged: extra idleeeee andrr");
                callHandled = false;
                AlarmSettings alarmSettings = new AlarmSettings();
                alarmSettings.setEnabled(true);
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmSettings);

                getContactName(context, intent.getStringExtra("incoming_number"));
                context.sendBroadcast(new Intent("avengers").putExtra("flashAven", "finish"));
                callActive = false;
                callScreenShown = false;
                Log.i("finishAct", "onReceive: finish");


                // Only a running torch service is sent "Turn Off", so an idle with no flash starts
                // no service.
                if (isServiceRunning(context)) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn Off"));
                    } else {
                        context.startService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn Off"));
                    }
                }
            } else {
                // Without the calling screen the torch is stopped only when isFlashNoti is on;
                // with it off, a torch turned on elsewhere, such as by FlashToggleReceiver, stays
                // on after the call.
                callActive = false;
                callHandled = false;

                if (settingsProvider.get().isFlashNoti() && isServiceRunning(context)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn Off"));
                    } else
                        context.startService(new Intent(context, MyTorchLightServiceControler.class).setAction("Turn Off"));
                }
            }


        } else if (state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
            // Set before the callbacks are removed, so even a Runnable posted on another handler
            // sees callActive and shows no screen.
            callActive = true;
            if (handler != null) {
                Log.i("checkHook", "onCallStateChanged: shkrrrrr ");
                handler.removeCallbacks(null);
                // A null token removes every pending callback and message on this handler,
                // including the 850 ms calling-screen Runnable when this instance posted it; the
                // RINGING branch recreates the handler if it is needed again.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            AlarmSettings alarmSettings = new AlarmSettings();
            alarmSettings.setEnabled(true);
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(alarmSettings);
            Log.i("checkHook", "onCallStateChanged: extra off hook  andarr");
        }
    }

    /**
     * Looks up a display name through PhoneLookup's filter URI, which matches a number regardless
     * of its formatting, reading only the first row; returns phoneNumber when the query gives no
     * cursor, finds no row or the name is null.
     */
    public String getContactName(Context context, String phoneNumber) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
        Cursor cursor = contentResolver.query(uri, new String[]{ContactsContract.Data.DISPLAY_NAME}, null, null, null);

        if (cursor == null) {
            return phoneNumber;
        } else {
            String contactName = null;
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
            }

            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }

            if (contactName != null) {
                return contactName;
            }
        }
        return phoneNumber;
    }
}
