/*
 * Gives AlarmStartActivity its lazy context and preferences. The constructor keeps the two
 * providers, and injectMembers wraps each in DoubleCheck.lazy. The activity then resolves each
 * value on its first get() and reuses it afterwards.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Context;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills the two injected fields of AlarmStartActivity.
 */
public final class AlarmStartActivityMembersInjector implements dagger.MembersInjector<AlarmStartActivity> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  public AlarmStartActivityMembersInjector(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    // These checks run only with assertions enabled. Without them a null provider is stored as is
    // and only fails once it is used.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static dagger.MembersInjector<AlarmStartActivity> create(
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    return new AlarmStartActivityMembersInjector(contextProvider, preferenceStoreProvider);
  }

  @Override
  public void injectMembers(AlarmStartActivity instance) {
    // A null activity is rejected at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.contextProvider = dagger.internal.DoubleCheck.lazy(contextProvider);
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
