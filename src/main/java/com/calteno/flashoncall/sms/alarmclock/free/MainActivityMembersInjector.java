/*
 * Fills MainActivity's three fields from the providers the constructor keeps. flashSupported gets
 * a plain value fetched during injection. The context and preferences are wrapped in
 * DoubleCheck.lazy and resolved on their first get().
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Context;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills MainActivity. create takes the network provider to match DaggerAppComponent, but
 * MainActivity has no field for it; the flash provider is read once, at injection, into
 * flashSupported.
 */
public final class MainActivityMembersInjector implements dagger.MembersInjector<MainActivity> {
  private final javax.inject.Provider<Boolean> flashAvailableProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  public MainActivityMembersInjector(
      javax.inject.Provider<Boolean> flashAvailableProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    // These checks run only with assertions enabled. Without them a null provider is stored as is
    // and only fails once it is used.
    assert flashAvailableProvider != null;
    this.flashAvailableProvider = flashAvailableProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  /**
   * Takes four providers but passes on only the last three. Callers must keep this argument order,
   * or the flash provider would be the one dropped.
   */
  public static dagger.MembersInjector<MainActivity> create(
      javax.inject.Provider<Boolean> networkAvailableProvider, javax.inject.Provider<Boolean> flashAvailableProvider, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    return new MainActivityMembersInjector(flashAvailableProvider, contextProvider, preferenceStoreProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Unboxed from Boolean, so a null from the provider throws NullPointerException here. The
    // stored value does not follow later changes.
    instance.flashSupported = flashAvailableProvider.get();
    instance.contextHolder = dagger.internal.DoubleCheck.lazy(contextProvider);
    instance.settingsHolder = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
