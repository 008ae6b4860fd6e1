/*
 * Fills an AlarmRebootReceiver's preferenceStore field with a Lazy around the AppPreferences
 * provider, so injectMembers must run before the receiver reads that field. DoubleCheck.lazy calls
 * the provider once, on the first get(), and caches the result; a null receiver is refused with a
 * NullPointerException.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

public final class AlarmRebootReceiver_MembersInjector implements dagger.MembersInjector<AlarmRebootReceiver> {
  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  public AlarmRebootReceiver_MembersInjector(javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static dagger.MembersInjector<AlarmRebootReceiver> create(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    return new AlarmRebootReceiver_MembersInjector(preferenceStoreProvider);
  }

  @Override
  public void injectMembers(AlarmRebootReceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferenceStore = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
