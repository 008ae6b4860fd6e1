/*
 * Dagger members injector that sets DancingClockFragment.contextLazy to a DoubleCheck lazy over
 * its Context provider, so the provider is asked at most once per injected fragment.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DancingClockFragmentMembersInjector implements MembersInjector<DancingClockFragment> {
    private final Provider<Context> contextProvider;

    public DancingClockFragmentMembersInjector(Provider<Context> contextProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<DancingClockFragment> create(Provider<Context> contextProvider) {
        return new DancingClockFragmentMembersInjector(contextProvider);
    }

    @Override
    public void injectMembers(DancingClockFragment instance) {
        // A null fragment fails fast with NullPointerException before any field write is
        // attempted.
        if(instance==null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.contextLazy = dagger.internal.DoubleCheck.lazy(this.contextProvider);
        }
    }
}
