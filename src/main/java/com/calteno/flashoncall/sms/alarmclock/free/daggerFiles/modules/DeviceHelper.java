/*
 * Stateless device queries that each take a Context per call: network connectivity, camera-flash
 * support, and the app's private preferences file.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DeviceHelper {


    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        // A network that is still connecting counts as available, so true does not promise that
        // data can be sent yet.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }


    public boolean hasCameraFlash(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public SharedPreferences getPreferences(Context context) {
        // The file name is fixed, so every caller gets the same private store, and values saved
        // under it survive only while this name is kept.
        return context.getSharedPreferences("PrefName", Context.MODE_PRIVATE);
    }
}
