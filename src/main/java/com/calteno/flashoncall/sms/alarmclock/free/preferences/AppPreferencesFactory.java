package com.calteno.flashoncall.sms.alarmclock.free.preferences;

import android.content.SharedPreferences;

/**
 * Each call builds a new AppPreferences around whatever the provider returns. No wrapper is
 * reused.
 */
public final class AppPreferencesFactory implements b.a.b_2 {

    private final javax.a.a_2<SharedPreferences> preferencesProvider;

    public AppPreferencesFactory(javax.a.a_2<SharedPreferences> preferencesProvider) {
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static b.a.b_2<AppPreferences> create(javax.a.a_2<SharedPreferences> preferencesProvider) {
        return new AppPreferencesFactory(preferencesProvider);
    }

    public AppPreferences provideAppPreferences() {
        return new AppPreferences(preferencesProvider.b());
    }

    @Override
    public Object b() {
        return provideAppPreferences();
    }
}
