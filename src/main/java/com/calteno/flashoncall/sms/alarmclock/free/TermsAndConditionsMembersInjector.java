package com.calteno.flashoncall.sms.alarmclock.free;


import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

/**
 * Fills TermsAndConditions.settingsProvider. The network provider is taken to match
 * DaggerAppComponent but fills no field.
 */
public final class TermsAndConditionsMembersInjector implements dagger.MembersInjector<TermsAndConditions> {
  private final javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  private final javax.inject.Provider<Boolean> enabledProvider;

  public TermsAndConditionsMembersInjector(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Boolean> enabledProvider) {
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert enabledProvider != null;
    this.enabledProvider = enabledProvider;
  }

  public static dagger.MembersInjector<TermsAndConditions> create(
      javax.inject.Provider<AppPreferences> preferenceStoreProvider, javax.inject.Provider<Boolean> enabledProvider) {
    return new TermsAndConditionsMembersInjector(preferenceStoreProvider, enabledProvider);
  }

  @Override
  public void injectMembers(TermsAndConditions instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settingsProvider = dagger.internal.DoubleCheck.lazy(preferenceStoreProvider);
  }
}
