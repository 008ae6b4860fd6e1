/*
 * Adapts ApplicationContextHolder to a Dagger Factory: each get() call goes through
 * provideContext, which returns the holder's application context or throws a NullPointerException
 * with Dagger's message if that context is null.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {

    private final ApplicationContextHolder contextHolder;

    public ContextFactory(ApplicationContextHolder contextHolder) {
        // Java assertions run only when enabled with -ea, so on a normal device a null holder is
        // stored and fails later, at the first get().
        assert contextHolder != null;
        this.contextHolder = contextHolder;
    }

    public static dagger.internal.Factory<Context> create(ApplicationContextHolder contextHolder) {
        return new ContextFactory(contextHolder);
    }

    public Context provideContext() {
        return dagger.internal.Preconditions.checkNotNull(contextHolder.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext();
    }
}
