package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Opens the PrefName file through DeviceHelper on each call. Every consumer reads and writes that
 * same file.
 */
public final class PreferencesFactory implements b.a.b_2 {

    private final DeviceHelper deviceHelper;
    private final javax.a.a_2<Context> contextProvider;

    public PreferencesFactory(DeviceHelper deviceHelper, javax.a.a_2<Context> contextProvider) {
        assert deviceHelper != null;
        this.deviceHelper = deviceHelper;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b.a.b_2<SharedPreferences> create(DeviceHelper deviceHelper, javax.a.a_2<Context> contextProvider) {
        return new PreferencesFactory(deviceHelper, contextProvider);
    }

    public SharedPreferences providePreferences() {
        return b.a.d.a(deviceHelper.getPreferences(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return providePreferences();
    }
}
