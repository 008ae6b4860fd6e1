/*
 * Supplies the network state at the moment get() is called, by asking DeviceHelper with the
 * provided Context each time; a caller that keeps the Boolean holds a snapshot that can go stale.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;

public final class NetworkAvailableFactory implements dagger.internal.Factory<Boolean> {

  private final DeviceHelper deviceHelper;
  private final javax.inject.Provider<Context> contextProvider;

  public NetworkAvailableFactory(DeviceHelper deviceHelper, javax.inject.Provider<Context> contextProvider) {
    assert deviceHelper != null;
    this.deviceHelper = deviceHelper;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<Boolean> create(DeviceHelper deviceHelper, javax.inject.Provider<Context> contextProvider) {
    return new NetworkAvailableFactory(deviceHelper, contextProvider);
  }

  public Boolean provideNetworkAvailable() {
    // Each call queries ConnectivityManager again, so two get() calls can return different values.
    return dagger.internal.Preconditions.checkNotNull(deviceHelper.isNetworkAvailable(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Boolean get() {
    return provideNetworkAvailable();
  }
}
