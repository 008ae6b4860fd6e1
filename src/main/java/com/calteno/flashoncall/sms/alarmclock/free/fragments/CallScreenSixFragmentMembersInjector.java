/*
 * Dagger members injector for CallScreenSixFragment. It stores one Boolean provider and one
 * Context provider, reads the Boolean eagerly into networkAvailable, and gives contextLazy a
 * DoubleCheck lazy so the Context is fetched only on first use.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CallScreenSixFragmentMembersInjector implements MembersInjector<CallScreenSixFragment> {
    private final Provider<Boolean> networkAvailableProvider;
    private final Provider<Context> contextProvider;

    public CallScreenSixFragmentMembersInjector(Provider<Boolean> networkAvailableProvider, Provider<Context> contextProvider) {
        // These null checks take effect only when assertions are enabled at run time.
        assert networkAvailableProvider != null;
        this.networkAvailableProvider = networkAvailableProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<CallScreenSixFragment> create(Provider<Boolean> networkAvailableProvider, Provider<Context> contextProvider) {
        return new CallScreenSixFragmentMembersInjector(networkAvailableProvider, contextProvider);
    }

    @Override
    public void injectMembers(CallScreenSixFragment instance) {
        if(instance==null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The Boolean is fetched and unboxed once per injection. A null from the provider
            // would raise NullPointerException at booleanValue.
            instance.networkAvailable = this.networkAvailableProvider.get().booleanValue();
            instance.contextLazy = dagger.internal.DoubleCheck.lazy(this.contextProvider);
        }
    }
}
