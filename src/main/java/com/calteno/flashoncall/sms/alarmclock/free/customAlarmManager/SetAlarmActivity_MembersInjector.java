package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import android.content.Context;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills the two injected fields of SetAlarmActivity. Note that the preference provider goes to
 * settingsProvider, not to a field named preferenceStore.
 */
public final class SetAlarmActivity_MembersInjector
    implements b.b_2<SetAlarmActivity> {
  private final javax.a.a_2<AppPreferences> preferenceStoreProvider;

  private final javax.a.a_2<Context> contextProvider;

  public SetAlarmActivity_MembersInjector(
      javax.a.a_2<AppPreferences> preferenceStoreProvider, javax.a.a_2<Context> contextProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider passes the
    // constructor unchecked.
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static b.b_2<SetAlarmActivity> create(
      javax.a.a_2<AppPreferences> preferenceStoreProvider, javax.a.a_2<Context> contextProvider) {
    return new SetAlarmActivity_MembersInjector(preferenceStoreProvider, contextProvider);
  }

  @Override
  public void a(SetAlarmActivity instance) {
    // A null instance fails at once instead of leaving both fields unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = b.a.a_2.b(preferenceStoreProvider);
    instance.contextProvider = b.a.a_2.b(contextProvider);
  }
}
