/*
 * Supplies whether the device reports a camera flash, asking DeviceHelper on every get() with the
 * Context from the provider, so nothing is cached between calls.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;

public final class FlashAvailableFactory implements dagger.internal.Factory<Boolean> {

    private final DeviceHelper deviceHelper;
    private final javax.inject.Provider<Context> contextProvider;

    public FlashAvailableFactory(DeviceHelper deviceHelper, javax.inject.Provider<Context> contextProvider) {
        assert deviceHelper != null;
        this.deviceHelper = deviceHelper;
        // These assertions run only with -ea; otherwise null arguments are stored and fail at the
        // first get().
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static dagger.internal.Factory<Boolean> create(DeviceHelper deviceHelper, javax.inject.Provider<Context> contextProvider) {
        return new FlashAvailableFactory(deviceHelper, contextProvider);
    }

    public Boolean provideFlashAvailable() {
        // The boolean from hasCameraFlash is boxed here, and the context provider is queried on
        // each call.
        return dagger.internal.Preconditions.checkNotNull(deviceHelper.hasCameraFlash(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Boolean get() {
        return provideFlashAvailable();
    }
}
