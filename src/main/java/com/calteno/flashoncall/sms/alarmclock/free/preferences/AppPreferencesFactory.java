/*
 * Builds a new AppPreferences around the provider's SharedPreferences on every get(), with no
 * caching and no null check, so a null from the provider only fails when a getter or setter is
 * first used.
 */
package com.calteno.flashoncall.sms.alarmclock.free.preferences;

import android.content.SharedPreferences;

public final class AppPreferencesFactory implements dagger.internal.Factory<AppPreferences> {

    private final javax.inject.Provider<SharedPreferences> preferencesProvider;

    public AppPreferencesFactory(javax.inject.Provider<SharedPreferences> preferencesProvider) {
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    public static dagger.internal.Factory<AppPreferences> create(javax.inject.Provider<SharedPreferences> preferencesProvider) {
        return new AppPreferencesFactory(preferencesProvider);
    }

    public AppPreferences provideAppPreferences() {
        // Separate wrappers share data because they wrap the same cached preferences file.
        return new AppPreferences(preferencesProvider.get());
    }

    @Override
    public AppPreferences get() {
        return provideAppPreferences();
    }
}
