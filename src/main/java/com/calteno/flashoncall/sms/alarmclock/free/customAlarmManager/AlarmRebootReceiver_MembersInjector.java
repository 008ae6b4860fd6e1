package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills AlarmRebootReceiver.preferenceStore. onReceive runs this injection before it reads that
 * field.
 */
public final class AlarmRebootReceiver_MembersInjector implements b.b_2<AlarmRebootReceiver> {
  private final javax.a.a_2<AppPreferences> preferenceStoreProvider;

  public AlarmRebootReceiver_MembersInjector(javax.a.a_2<AppPreferences> preferenceStoreProvider) {
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static b.b_2<AlarmRebootReceiver> create(
      javax.a.a_2<AppPreferences> preferenceStoreProvider) {
    return new AlarmRebootReceiver_MembersInjector(preferenceStoreProvider);
  }

  @Override
  public void a(AlarmRebootReceiver instance) {
    // A null instance fails at once instead of silently leaving the field unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferenceStore = b.a.a_2.b(preferenceStoreProvider);
  }
}
