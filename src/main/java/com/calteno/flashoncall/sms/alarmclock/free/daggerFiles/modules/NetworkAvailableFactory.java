package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;

/**
 * Checks the network again on each call, so the result reflects the moment of the call, not of
 * creation.
 */
public final class NetworkAvailableFactory implements b.a.b_2 {

  private final DeviceHelper deviceHelper;
  private final javax.a.a_2<Context> contextProvider;

  public NetworkAvailableFactory(DeviceHelper deviceHelper, javax.a.a_2<Context> contextProvider) {
    assert deviceHelper != null;
    this.deviceHelper = deviceHelper;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static b.a.b_2<Boolean> create(DeviceHelper deviceHelper, javax.a.a_2<Context> contextProvider) {
    return new NetworkAvailableFactory(deviceHelper, contextProvider);
  }

  public Boolean provideNetworkAvailable() {
    return b.a.d.a(deviceHelper.isNetworkAvailable(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object b() {
    return provideNetworkAvailable();
  }
}
