/*
 * Gives CallScreenActivity its lazy preferences and context. The constructor keeps the two
 * providers, and injectMembers wraps each in DoubleCheck.lazy. Each value is then resolved on its
 * first get() and reused afterwards.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Context;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills the two injected fields of CallScreenActivity.
 */
public final class CallScreenActivityMembersInjector implements dagger.MembersInjector<CallScreenActivity> {
  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  private final javax.inject.Provider<Context> contextProvider;

  public CallScreenActivityMembersInjector(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Context> contextProvider) {
    // These checks run only with assertions enabled. Without them a null provider is stored as is
    // and only fails once it is used.
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<CallScreenActivity> create(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Context> contextProvider) {
    return new CallScreenActivityMembersInjector(preferenceStoreProvider, contextProvider);
  }

  @Override
  public void injectMembers(CallScreenActivity instance) {
    // A null activity is rejected at once, before either field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
    instance.contextProvider = dagger.internal.DoubleCheck.lazy(contextProvider);
  }
}
