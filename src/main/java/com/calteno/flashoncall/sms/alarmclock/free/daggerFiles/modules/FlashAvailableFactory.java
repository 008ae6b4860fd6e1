package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;

/**
 * Asks the package manager for a camera flash on every call. Nothing is cached.
 */
public final class FlashAvailableFactory implements b.a.b_2 {

    private final DeviceHelper deviceHelper;
    private final javax.a.a_2<Context> contextProvider;

    public FlashAvailableFactory(DeviceHelper deviceHelper, javax.a.a_2<Context> contextProvider) {
        // These checks run only when assertions are enabled; otherwise a null argument fails on
        // first use.
        assert deviceHelper != null;
        this.deviceHelper = deviceHelper;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static b.a.b_2<Boolean> create(DeviceHelper deviceHelper, javax.a.a_2<Context> contextProvider) {
        return new FlashAvailableFactory(deviceHelper, contextProvider);
    }

    public Boolean provideFlashAvailable() {
        return b.a.d.a(deviceHelper.hasCameraFlash(contextProvider.b()), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object b() {
        return provideFlashAvailable();
    }
}
