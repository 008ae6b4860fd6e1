/*
 * A plain mutable holder for an alarm's delay, repeat and enabled values. The three fields start
 * at 0, 0 and false until a setter runs.
 */
package com.calteno.flashoncall.sms.alarmclock.free.events;

public class AlarmSettings {



    private int delay;
    private int repeat;
    private boolean enabled;


    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
