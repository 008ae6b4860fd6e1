/*
 * Watches notifications posted by other apps and acts on the stored settings. A notification from
 * the default SMS app can blink the camera torch and can open TransparentActivity; any other app's
 * notification can only open TransparentActivity. A blink runs on a FlashBlinker thread:
 * startFlash takes the wake lock and opens the camera, toggleFlash alternates torch and off, and
 * releaseCamera frees both. The static flashOff flag carries the torch mode between these calls.
 * On Android O and later, onCreate makes the service foreground with a low-importance ongoing
 * notification.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fServices;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;

import dagger.Lazy;

import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.TransparentActivity;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import java.io.IOException;

public class NotificationServ extends NotificationListenerService {

    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification;
    /**
     * Tells toggleFlash which mode to write next: false writes torch, true writes off, and the
     * flag flips after each write. Being static, it lives across service instances and blink
     * sequences.
     */
    static boolean flashOff;
    Camera camera;
    Camera.Parameters cameraParameters;

    /**
     * Set by NotificationServ_MembersInjector during onCreate; its get() fetches the
     * AppPreferences once and then reuses it.
     */
    Lazy<AppPreferences> settingsProvider;
    private static PowerManager.WakeLock wakeLock;
    /** The running blink sequence; a notification that comes during it starts no second one. */
    private FlashBlinker blinker;

    /**
     * Runs one blink sequence on its own thread, because the sequence sleeps between toggles.
     */
    private class FlashBlinker extends Thread {

        int blinkCount = 5;
        int blinkDelay = 500;

        public FlashBlinker() {}

        @Override
        public void run() {

            try {

                startFlash();

                // With flashOff false, startFlash lights the torch, then the ten toggles write
                // torch, off, torch, ..., off with nine 500 ms pauses, about 4.5 s in all. Ten is
                // even, so flashOff ends where it started.
                for (int i = blinkCount * 2; i > 0; i--) {

                    toggleFlash();

                    if (i != 1)
                        sleep(blinkDelay);
                }

                releaseCamera();

            } catch (Exception e) {

                e.printStackTrace();

            }
        }
    }

    @SuppressLint("NewApi")
    private void startFlash() {

        try {

            // The wake lock is static, so it is created once per process and reused by later
            // blinks. It is held through the blink sequence and freed by releaseCamera.
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

                if (powerManager != null)
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":NotifFlashlight");
            }
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }

            // Camera.open throws when the camera cannot be opened, and the outer catch then skips
            // the preview and flash setup.
            camera = Camera.open();

            try {
                // A preview needs an output surface; an offscreen SurfaceTexture with texture name
                // 0 gives it one without any view.
                camera.setPreviewTexture(new SurfaceTexture(0));
            } catch (IOException e) {
                e.printStackTrace();
            }

            camera.startPreview();

            if (camera != null) {
                cameraParameters = camera.getParameters();
                // Writes the mode without flipping flashOff, so the first toggle writes the same
                // mode again.
                cameraParameters.setFlashMode(flashOff ? Camera.Parameters.FLASH_MODE_OFF
                        : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Frees the camera for other users and clears the field for the next startFlash, then lets go
     * of the wake lock if it is held.
     */
    private void releaseCamera() {

        try {

            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }

            if (wakeLock != null) {

                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Does nothing while camera is null, for example after Camera.open failed in startFlash.
     */
    private void toggleFlash() {

        try {

            if (camera != null) {
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(flashOff ? Camera.Parameters.FLASH_MODE_OFF
                        : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);

                flashOff = !flashOff;
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Injection comes first because onNotificationPosted reads settingsProvider.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((ApplicationLevelInit) getApplicationContext()).getAppComponent().injectNotificationServ(NotificationServ.this);

        // Below Android O no notification is posted and the service is not made foreground.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "CHANNEL_ID");
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "CHANNEL_ID";
                NotificationChannel channel = new NotificationChannel(channelId,
                        "Notification",
                        NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setSmallIcon(R.drawable.app_logo);
            notificationBuilder.setContentTitle("Flash Light Notification");
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(NotificationServ.this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            notificationBuilder.setOngoing(true);
            notification = notificationBuilder.build();
            startForeground(1, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

     @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        // The own-package check keeps this app's notifications, including the service's ongoing
        // one, from triggering any action.
        if (sbn.getPackageName() != null) {

            if (!sbn.getPackageName().equals("com.calteno.flashoncall.sms.alarmclock.free")) {

                // With no default SMS app set this is null, and every other app's notification
                // takes the isFlashNotify branch.
                String defaultSMSApp = Telephony.Sms.getDefaultSmsPackage(this);

                if (defaultSMSApp != null && sbn.getPackageName().equals(defaultSMSApp)) {

                    if (settingsProvider.get().isSmsNoti() && (blinker == null || !blinker.isAlive())) {
                        blinker = new FlashBlinker();
                        blinker.start();
                    }

                    // isSmsScreen is read apart from isSmsNoti, so an SMS notification can blink,
                    // open TransparentActivity, or both.
                    if (settingsProvider.get().isSmsScreen())
                        startActivity(new Intent(this, TransparentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                } else if (settingsProvider.get().isFlashNotify())
                    startActivity(new Intent(this, TransparentActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }


    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
