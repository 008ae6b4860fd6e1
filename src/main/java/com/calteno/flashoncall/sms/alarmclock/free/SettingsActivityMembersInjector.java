/*
 * Gives SettingsActivity its lazy context and preferences. The constructor keeps the two
 * providers, and injectMembers wraps each in DoubleCheck.lazy. Each value is then resolved on its
 * first get() and reused afterwards.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Context;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills the two injected fields of SettingsActivity.
 */
public final class SettingsActivityMembersInjector implements dagger.MembersInjector<SettingsActivity> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  public SettingsActivityMembersInjector(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    // These checks run only with assertions enabled. Without them a null provider is stored as is
    // and only fails once it is used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static dagger.MembersInjector<SettingsActivity> create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    return new SettingsActivityMembersInjector(contextProvider, preferenceStoreProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected at once, before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contextProvider = dagger.internal.DoubleCheck.lazy(contextProvider);
    instance.preferencesProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
