/*
 * Injects two lazily resolved dependencies into a SetAlarmActivity: settingsProvider wraps the
 * AppPreferences provider and contextProvider wraps the Context provider. Each field gets its own
 * DoubleCheck Lazy, so each provider is called once, on the first get() of that field, and the
 * value is reused after that. injectMembers must run before the activity reads either field, and
 * it throws NullPointerException for a null activity.
 */
package com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager;

import android.content.Context;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

public final class SetAlarmActivity_MembersInjector
    implements dagger.MembersInjector<SetAlarmActivity> {
  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public SetAlarmActivity_MembersInjector(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Context> contextProvider) {
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<SetAlarmActivity> create(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Context> contextProvider) {
    return new SetAlarmActivity_MembersInjector(preferenceStoreProvider, contextProvider);
  }

  @Override
  public void injectMembers(SetAlarmActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
    instance.contextProvider = dagger.internal.DoubleCheck.lazy(contextProvider);
  }
}
