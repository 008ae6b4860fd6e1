/*
 * Keeps only the application-wide context taken from the Context passed in, so holding it does not
 * keep that activity or service reachable.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules;

import android.content.Context;

public class ApplicationContextHolder {

    private final Context context;

    public ApplicationContextHolder(Context context) {
        // getApplicationContext is read once here, so a null argument fails at construction rather
        // than later in getContext.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
