/*
 * Gives TermsAndConditions its lazy preferences. The constructor keeps only the preference
 * provider, and injectMembers wraps it in DoubleCheck.lazy so the value is resolved on first
 * get().
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills TermsAndConditions.settingsProvider. create takes the network provider to match
 * DaggerAppComponent, but TermsAndConditions has no field for it.
 */
public final class TermsAndConditionsMembersInjector implements dagger.MembersInjector<TermsAndConditions> {
  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  public TermsAndConditionsMembersInjector(javax.inject.Provider<AppPreferences> preferenceStoreProvider) {
    // Checked only with assertions enabled. Otherwise a null provider is stored as is.
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  public static dagger.MembersInjector<TermsAndConditions> create(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Boolean> networkAvailableProvider) {
    return new TermsAndConditionsMembersInjector(preferenceStoreProvider);
  }

  @Override
  public void injectMembers(TermsAndConditions instance) {
    // A null activity is rejected before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
