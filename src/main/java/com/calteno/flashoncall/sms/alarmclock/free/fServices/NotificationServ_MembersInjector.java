/*
 * Dagger members injector for NotificationServ: create wraps an AppPreferences provider, and
 * injectMembers gives the service a Lazy built on it with DoubleCheck.lazy, so the preferences are
 * fetched once, on the first get. A null service throws NullPointerException.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fServices;

import dagger.MembersInjector;

import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

public final class NotificationServ_MembersInjector implements MembersInjector<NotificationServ> {

    @Override
    public void injectMembers(NotificationServ serv) {
        if (serv == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        serv.settingsProvider = dagger.internal.DoubleCheck.lazy(provider);
    }

    private final javax.inject.Provider<AppPreferences> provider;

    public NotificationServ_MembersInjector(javax.inject.Provider<AppPreferences> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<NotificationServ> create(javax.inject.Provider<AppPreferences> provider) {
        return new NotificationServ_MembersInjector(provider);
    }
}
