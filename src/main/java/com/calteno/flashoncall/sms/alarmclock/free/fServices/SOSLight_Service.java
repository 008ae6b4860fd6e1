/*
 * Flashes the torch continuously as a started service. onCreate opens the camera and schedules a
 * Timer that every 400 ms broadcasts the torch state under the action "infinityWar" and then flips
 * the torch. An intent with action "Turn Off" makes onStartCommand stop the service, and onDestroy
 * then releases the camera, cancels the timer and frees the wake lock. The static flashOn flag is
 * shared by the timer thread, startFlash and toggleFlash.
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
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.calteno.flashoncall.sms.alarmclock.free.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class SOSLight_Service extends Service {
    boolean running = true;
    // timer that runs the flashing.
    Timer timer;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    Notification notification;
    /**
     * Static, so it keeps its value across service instances; onDestroy does not reset it. Right
     * after a toggle it is true when that toggle set the torch on.
     */
    private static boolean flashOn;

    private Camera camera;
    private Camera.Parameters cameraParameters;

    private PowerManager.WakeLock wakeLock;

    private void toggleFlash() {
        try {
            if (camera != null) {
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF
                        : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);

                flashOn = !flashOn;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the wake lock, opens the camera only if none is open yet, and sets the mode from
     * flashOn without flipping it.
     */
    @SuppressLint("NewApi")
    private void startFlash() {
        try {
            if (wakeLock == null) {
                PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

                if (powerManager != null)
                    wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "NotifFlashlight");
            }
            // Held until stopFlash, so the timer keeps toggling the torch with the screen off.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }

            if (camera == null) {
                camera = Camera.open();

                try {
                    camera.setPreviewTexture(new SurfaceTexture(0));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                camera.startPreview();
            }
            if (camera != null) {
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF
                        : Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the camera before cancelling the timer; a tick that runs after camera is cleared
     * finds it null and toggleFlash does nothing.
     */
    private void stopFlash() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }

            if (timer != null)
                timer.cancel();

            if (wakeLock != null) {

                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            notificationBuilder.setContentTitle("Flash Light On");
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setContentIntent(PendingIntent.getActivity(SOSLight_Service.this, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            notificationBuilder.setOngoing(true);
            notification = notificationBuilder.build();
            startForeground(3, notification);
        }

        try {
            startFlash();

            // this will run the function that starts the flashing
            // in a separate thread.
            timer = new Timer();
            // With flashOn false at start, startFlash lights the torch; the tick at 0 ms
            // broadcasts no and writes torch again, flashOn becomes true; at 400 ms it broadcasts
            // yes and writes off; at 800 ms no and torch. Each broadcast reports the mode from
            // before that tick's toggle.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (flashOn)
                        sendBroadcast(new Intent("infinityWar").putExtra("flashOn","yes"));
                    else
                        sendBroadcast(new Intent("infinityWar").putExtra("flashOn","no"));
                    toggleFlash();
                }
            }, 0, 400);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            running = false;
            super.onDestroy();
            stopFlash();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // After the system recreates a sticky service the intent can be null; the
            // NullPointerException from getAction lands in the catch and the service keeps
            // running.
            if (intent.getAction() != null){
                // "Turn On" and any other action change nothing, as flashing already began in
                // onCreate.
                if (!intent.getAction().equals("Turn On")) {
                    if (intent.getAction().equals("Turn Off")) {
                        stopSelf();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and the flashing.
        return START_STICKY;
    }
}
