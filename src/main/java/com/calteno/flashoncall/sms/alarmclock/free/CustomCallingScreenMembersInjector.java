/*
 * Gives CustomCallingScreen its lazy preferences. The constructor keeps the provider, and
 * injectMembers wraps it in DoubleCheck.lazy so the value is resolved on first get() and then
 * reused.
 */
package com.calteno.flashoncall.sms.alarmclock.free;


import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills CustomCallingScreen.settingsProvider.
 */
public final class CustomCallingScreenMembersInjector implements dagger.MembersInjector<CustomCallingScreen> {
  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  public CustomCallingScreenMembersInjector(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    // Checked only with assertions enabled. Otherwise a null provider is stored as is.
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static dagger.MembersInjector<CustomCallingScreen> create(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    return new CustomCallingScreenMembersInjector(preferenceStoreProvider);
  }

  @Override
  public void injectMembers(CustomCallingScreen instance) {
    // A null activity is rejected before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
