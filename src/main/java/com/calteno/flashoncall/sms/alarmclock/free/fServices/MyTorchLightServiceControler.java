/*
 * Drives the back camera's torch through the legacy Camera API, selecting a pattern from sticky
 * AlarmSettings events on EventBus. A delay of 0 gives a steady torch; 1 and 2 start a
 * java.util.Timer that toggles the torch every 500 ms or 200 ms. Each tick broadcasts
 * "infinityWar" with flashOn "yes" or "no" before toggling. The Timer threads and the EventBus
 * thread share camera, the timers and the static flashOn flag, and the synchronized turnOnFlash,
 * toggleFlash and stopFlash serialize access to them. A start with action "Turn Off", or
 * onDestroy, runs stopFlash, which releases the camera, timers, handlers, wake lock and EventBus
 * registration.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fServices;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.events.AlarmSettings;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTorchLightServiceControler extends Service {

    /**
     * Opened by turnOnFlash; stopFlash stops the preview, releases the camera and sets this to
     * null, which makes later toggleFlash calls do nothing.
     */
    Camera camera;
    Camera.Parameters cameraParameters;
    /**
     * Static, so its value outlives an instance: stopFlash does not reset it, and a new service
     * starts from the last toggled state.
     */
    static boolean flashOn;
    /**
     * Only one of these is meant to be ticking at a time; each mode branch cancels the one it does
     * not use.
     */
    Timer slowTimer, fastTimer;
    int mode = 0;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    Notification notification;
    boolean running = true;
    boolean keepAlive = true;
    /**
     * These flags only decide whether slowBlinkTask and fastBlinkTask post themselves again.
     */
    boolean slowBlinkEnabled = true, fastBlinkEnabled = true;
    /**
     * Replaced with new Handlers on every onStartCommand, bound to the calling thread's looper.
     */
    Handler slowHandler, fastHandler;
    /**
     * Static and created at most once per process. turnOnFlash acquires it while it is not held,
     * so the CPU keeps the blink timers running with the screen off; stopFlash releases it.
     */
    private static PowerManager.WakeLock wakeLock;


    public MyTorchLightServiceControler() {

    }


    @SuppressLint("NewApi")
    private synchronized void turnOnFlash() {
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                if (pm != null) {
                    wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NotifFlashlight");
                }
            }
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
            camera = Camera.open();

            try {
                SurfaceTexture surfaceTexture = new SurfaceTexture(0);
                // The preview needs a target surface before startPreview; an IOException is only
                // logged and the preview is still started.
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
            if (camera != null) {
                cameraParameters = camera.getParameters();
                // flashOn false gives TORCH; because the flag is not flipped here, a following
                // first timer tick sets TORCH again and only the second tick turns the torch off.
                cameraParameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Sets the mode opposite to flashOn and then flips the flag, so afterwards flashOn true means
     * the torch is lit; synchronized with stopFlash, so a tick never sees a camera in the middle
     * of being released.
     */
    private synchronized void toggleFlash() {
        try {
            if (camera != null) {
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);

                flashOn = !flashOn;


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timers first, so no new tick starts; then frees the camera, drops sticky events
     * and unregisters, releases the wake lock and clears pending blink runnables, all in one try
     * block, so an exception skips the remaining steps.
     */
    private synchronized void stopFlash() {
        try {
            if (slowTimer != null) {
                slowTimer.cancel();
            }
            if (fastTimer != null) {
                fastTimer.cancel();
            }
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }

            if (EventBus.getDefault().isRegistered(this)) {
                // Clears every sticky event on the default bus, not only AlarmSettings, so a later
                // registration does not replay the last mode.
                EventBus.getDefault().removeAllStickyEvents();
                EventBus.getDefault().unregister(this);
            }
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
            if (slowHandler != null) {
                slowHandler.removeCallbacks(slowBlinkTask);
            }
            if (fastHandler != null) {
                fastHandler.removeCallbacks(fastBlinkTask);
            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // startForeground with id 2 is called only on API 26 and later; on older versions the
        // service runs without a notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "Notification",
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setSmallIcon(R.drawable.app_logo);
            notificationBuilder.setContentTitle("Flash Light On");
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            notificationBuilder.setOngoing(true);

            notification = notificationBuilder.build();
            startForeground(2, notification);
        }
        // Because the subscriber is sticky, registering delivers the last posted AlarmSettings at
        // once, so a mode posted before the service existed still takes effect.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }


    }


    @Override
    public void onDestroy() {
        try {
            // stopFlash runs after super.onDestroy, so the camera and wake lock are released as
            // the last steps of destruction.
            running = false;
            keepAlive = false;
            Log.i("destroyedYes", "onDestroy: ");
            super.onDestroy();
            stopFlash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mode 0: steady torch, 1: slow blink (500 ms), 2: fast blink (200 ms)
    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void onEvent(AlarmSettings settings) {
        // A delay other than 0, 1 or 2 is stored here and changes nothing else.
        this.mode = settings.getDelay();
        Log.i("valueee", "onEvent: " + "sdfsd" + mode);
        if (mode == 0) {
            // Steady torch: both timers stop, then the torch is forced to TORCH regardless of
            // flashOn, and the broadcast reports "no" because flashOn is left unchanged.
            try {


                if (slowTimer != null) {
                    slowTimer.cancel();
                }
                if (fastTimer != null) {
                    fastTimer.cancel();
                }
                turnOnFlash();
                // Clearing both flags stops the blink runnables from posting themselves again.
                slowBlinkEnabled = false;
                fastBlinkEnabled = false;
                try {
                    if (camera != null) {
                        cameraParameters = camera.getParameters();
                        cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(cameraParameters);
                        Intent intent = new Intent("infinityWar");
                        intent.putExtra("flashOn", "no");
                        sendBroadcast(intent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 2) {
            try {

                fastBlinkEnabled = true;
                slowBlinkEnabled = false;

                turnOnFlash();

                // A fast timer from an earlier mode 2 event is cancelled first, so only one
                // keeps toggling and stopFlash ends it.
                if (fastTimer != null) {
                    fastTimer.cancel();
                }
                // Timer runs the task on its own thread; with a delay of 0 and a period of 200 it
                // ticks at 0, 200, 400 ms…, so one on/off cycle lasts 400 ms.
                fastTimer = new Timer();
                fastTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent;
                        // The extra reports flashOn before the toggle, so "no" is sent on the tick
                        // that lights the torch.
                        if (flashOn) {
                            intent = new Intent("infinityWar");
                            intent.putExtra("flashOn", "yes");
                            sendBroadcast(intent);
                        } else {
                            intent = new Intent("infinityWar");
                            intent.putExtra("flashOn", "no");
                            sendBroadcast(intent);
                        }

                        toggleFlash();
                    }


                }, 0, 200);


                // The slow timer is cancelled only after the fast one has been scheduled.
                if (slowTimer != null) {
                    slowTimer.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mode == 1) {
            try {
                slowBlinkEnabled = true;
                fastBlinkEnabled = false;
                if (fastTimer != null) {
                    fastTimer.cancel();
                }
                if (slowTimer != null) {
                    slowTimer.cancel();
                }
                turnOnFlash();

                // Period 500 with no initial delay: ticks at 0, 500, 1000 ms…, so one on/off cycle
                // lasts 1000 ms.
                slowTimer = new Timer();
                slowTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        Intent intent;
                        if (flashOn) {
                            intent = new Intent("infinityWar");
                            intent.putExtra("flashOn", "yes");
                            sendBroadcast(intent);
                        } else {
                            intent = new Intent("infinityWar");
                            intent.putExtra("flashOn", "no");
                            sendBroadcast(intent);
                        }

                        toggleFlash();
                    }


                }, 0, 500);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // New handlers replace any earlier ones, so stopFlash can remove only callbacks posted
            // through the latest pair.
            slowHandler = new Handler();
            fastHandler = new Handler();
            if (intent != null && intent.getAction() != null && !intent.getAction().equals("")) {
                if (intent.getAction() != null && !intent.getAction().equals("Turn On")) {
                    if (intent.getAction() != null && intent.getAction().equals("Turn Off")) {
                        stopFlash();
                        stopSelf();
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // START_STICKY lets the system restart the service with a null intent, which the null
        // check above allows for.
        return START_STICKY;
    }

    /**
     * Posts a sticky AlarmSettings with delay 2 when flashOn is true and 1 when it is false, which
     * drives onEvent into the fast or slow branch, and posts itself again after 500 ms while
     * slowBlinkEnabled is true.
     */
    private Runnable slowBlinkTask = new Runnable() {
        public void run() {
            AlarmSettings settings = new AlarmSettings();
            if (flashOn) {
                settings.setDelay(2);
            } else {
                settings.setDelay(1);
            }
            EventBus.getDefault().postSticky(settings);
            if (slowBlinkEnabled) {
                slowHandler.postDelayed(this, 500);
            }
        }
    };
    /**
     * Same as slowBlinkTask, but it posts itself again after 100 ms while fastBlinkEnabled is
     * true.
     */
    private Runnable fastBlinkTask = new Runnable() {
        public void run() {
            AlarmSettings settings = new AlarmSettings();
            if (flashOn) {
                settings.setDelay(2);
            } else {
                settings.setDelay(1);
            }
            EventBus.getDefault().postSticky(settings);
            if (fastBlinkEnabled) {
                fastHandler.postDelayed(this, 100);
            }
        }
    };

}
