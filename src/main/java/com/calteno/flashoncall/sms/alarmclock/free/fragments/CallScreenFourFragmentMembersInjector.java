package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CallScreenFourFragmentMembersInjector implements MembersInjector<CallScreenFourFragment> {
    private final Provider<Boolean> enabledProvider;
    private final Provider<Context> contextProvider;

    public CallScreenFourFragmentMembersInjector(Provider<Boolean> enabledProvider, Provider<Context> contextProvider) {
        // Java asserts run only when assertions are enabled; otherwise a null provider is stored
        // unchecked.
        assert enabledProvider != null;
        this.enabledProvider = enabledProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<CallScreenFourFragment> create(Provider<Boolean> enabledProvider, Provider<Context> contextProvider) {
        return new CallScreenFourFragmentMembersInjector(enabledProvider, contextProvider);
    }

    @Override
    public void injectMembers(CallScreenFourFragment instance) {
        if(instance==null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Read once at injection; a null Boolean from the provider throws NullPointerException
            // on unboxing.
            instance.enabled = this.enabledProvider.get().booleanValue();
            // Passes the provider on; contextProvider.get() is not called here.
            instance.contextLazy = dagger.internal.DoubleCheck.lazy(this.contextProvider);
        }
    }
}
