/*
 * Fills the settingsProvider field of an IncomiCallReceiver with a lazy wrapper around an
 * AppPreferences provider. create builds the injector from the provider, and injectMembers must be
 * called on a receiver before that receiver reads the field.
 */
package com.calteno.flashoncall.sms.alarmclock.free.receivers;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IncomiCallReceiverMembersInjector implements MembersInjector<IncomiCallReceiver> {

    private final Provider<AppPreferences> dependencyProvider;

    public IncomiCallReceiverMembersInjector(Provider<AppPreferences> dependencyProvider) {
        // This check runs only when the JVM has assertions enabled; otherwise a null provider is
        // accepted here.
        assert dependencyProvider != null;
        this.dependencyProvider = dependencyProvider;
    }

    public static MembersInjector<IncomiCallReceiver> create(Provider<AppPreferences> dependencyProvider) {
        return new IncomiCallReceiverMembersInjector(dependencyProvider);
    }

    @Override
    public void injectMembers(IncomiCallReceiver instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // DoubleCheck.lazy calls the provider at most once, on the first get(), and returns the
        // cached AppPreferences after that.
        instance.settingsProvider = dagger.internal.DoubleCheck.lazy(dependencyProvider);
    }
}
