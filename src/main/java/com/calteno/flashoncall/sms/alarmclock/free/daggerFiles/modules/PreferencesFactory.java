/*
 * Supplies the app's SharedPreferences by asking DeviceHelper with the provided Context on each
 * get(); the file name lives in DeviceHelper, not here.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesFactory implements dagger.internal.Factory<SharedPreferences> {

    private final DeviceHelper deviceHelper;
    private final javax.inject.Provider<Context> contextProvider;

    public PreferencesFactory(DeviceHelper deviceHelper, javax.inject.Provider<Context> contextProvider) {
        assert deviceHelper != null;
        this.deviceHelper = deviceHelper;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<SharedPreferences> create(DeviceHelper deviceHelper, javax.inject.Provider<Context> contextProvider) {
        return new PreferencesFactory(deviceHelper, contextProvider);
    }

    public SharedPreferences providePreferences() {
        // Android caches SharedPreferences per file name within a process, so repeated calls
        // return views of the same data even though nothing is cached here.
        return dagger.internal.Preconditions.checkNotNull(deviceHelper.getPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return providePreferences();
    }
}
