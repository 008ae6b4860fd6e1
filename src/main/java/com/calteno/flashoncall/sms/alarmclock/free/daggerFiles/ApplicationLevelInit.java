/*
 * Application subclass that, when the process starts, initializes Fresco and the Mobile Ads SDK
 * with the app id string resource. It then builds the AppComponent whose inject methods fill
 * fields in the app's classes.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles;

import android.app.Activity;
import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.MobileAds;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.components.AppComponent;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.components.DaggerAppComponent;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.ApplicationContextHolder;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.DeviceHelper;

public class ApplicationLevelInit extends Application {

    private AppComponent appComponent;

    /**
     * Casts the activity's Application, so it throws ClassCastException unless this class is the
     * app's Application.
     */
    public static ApplicationLevelInit fromActivity(Activity activity) {
        return (ApplicationLevelInit) activity.getApplication();
    }

    /**
     * Null until onCreate has built the component.
     */
    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fresco.initialize(this);

        MobileAds.initialize(this,
                getResources().getString(R.string.app_Id));

        // Built last, after both SDKs are initialized. The deviceHelper call is optional, since
        // build() would create a DeviceHelper anyway.
        appComponent = DaggerAppComponent.builder()
                .applicationContextHolder(new ApplicationContextHolder(this))
                .deviceHelper(new DeviceHelper())

                .build();
    }

}
