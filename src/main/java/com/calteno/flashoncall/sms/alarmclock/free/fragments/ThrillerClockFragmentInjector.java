package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;

/**
 * Fills the context field of a ThrillerClockFragment from the supplied provider.
 */
public final class ThrillerClockFragmentInjector implements b.b_2<ThrillerClockFragment> {

  private final javax.a.a_2<Context> contextProvider;

  public ThrillerClockFragmentInjector(javax.a.a_2<Context> contextProvider) {
    // This check runs only when assertions are enabled; otherwise a null provider is stored as is.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static b.b_2<ThrillerClockFragment> create(javax.a.a_2<Context> contextProvider) {
    return new ThrillerClockFragmentInjector(contextProvider);
  }

  @Override
  public void a(ThrillerClockFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = b.a.a_2.b(contextProvider);
  }

}
