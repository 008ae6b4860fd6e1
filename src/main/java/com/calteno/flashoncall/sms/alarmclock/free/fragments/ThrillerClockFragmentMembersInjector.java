/*
 * Sets ThrillerClockFragment's context field to a Dagger Lazy built over the given Provider, so
 * the Context is fetched only when get() is first called.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;

public final class ThrillerClockFragmentMembersInjector implements dagger.MembersInjector<ThrillerClockFragment> {

  private final javax.inject.Provider<Context> contextProvider;

  public ThrillerClockFragmentMembersInjector(javax.inject.Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.MembersInjector<ThrillerClockFragment> create(javax.inject.Provider<Context> contextProvider) {
    return new ThrillerClockFragmentMembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ThrillerClockFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy caches the first value the provider returns, and later get() calls hand
    // back that same instance.
    instance.context = dagger.internal.DoubleCheck.lazy(contextProvider);
  }

}
