/*
 * Typed access to a single SharedPreferences store. Each getter reads a fixed key and returns a
 * fixed default when the key is missing, and each setter writes one key with apply. Changing a key
 * string makes the values already saved under the old key unreachable.
 */
package com.calteno.flashoncall.sms.alarmclock.free.preferences;

import android.content.SharedPreferences;

public class AppPreferences {

    private SharedPreferences prefs;


    public AppPreferences(SharedPreferences prefs) {
        this.prefs = prefs;

    }

    public int getCallingScreen() {
        // -1 is returned until a value has been saved.
        return prefs.getInt("callingScreen", -1);
    }

    public void setCallingScreen(int callingScreen) {
        // apply updates the in-memory values at once, so the next getter sees them, but writes to
        // disk asynchronously and reports no failure.
        prefs.edit().putInt("callingScreen", callingScreen).apply();
    }

    public String getLedText() {
        // This default is returned until a value has been saved, so callers cannot tell a saved
        // value from the default.
        return prefs.getString("ledText", "Led Scroller");
    }

    public void setLedText(String ledText) {
        prefs.edit().putString("ledText", ledText).apply();
    }

    public boolean isCallingStatus() {
        return prefs.getBoolean("callingStatus", false);
    }

    public void setCallingStatus(boolean callingStatus) {
        prefs.edit().putBoolean("callingStatus", callingStatus).apply();
    }

    public String getLedColor() {
        // Stored as text; parsing it into a color is left to callers, and this setter does not
        // check the format.
        return prefs.getString("ledColor","#FFFFFF");
    }

    public void setLedColor(String ledColor) {
        prefs.edit().putString("ledColor",ledColor).apply();
    }

    public boolean isFirstTime() {
        return prefs.getBoolean("firstTime", false);
    }

    public void setFirstTime(boolean firstTime) {
        prefs.edit().putBoolean("firstTime",firstTime).apply();
    }

    public boolean isAlarmSound() {
        // Defaults to true, unlike most flags here, so sound is on until it is turned off.
        return prefs.getBoolean("alarmSound", true);
    }

    public void setAlarmSound(boolean alarmSound) {
        prefs.edit().putBoolean("alarmSound",alarmSound).apply();
    }

    public boolean isAlarmVibration() {
        return prefs.getBoolean("alarmVibration", false);
    }

    public void setAlarmVibration(boolean alarmVibration) {
        prefs.edit().putBoolean("alarmVibration",alarmVibration).apply();
    }

    public boolean isNotiService() {
        // The key keeps its "is" prefix, unlike the method name; it must stay as it is to read
        // values saved earlier.
        return prefs.getBoolean("isNotiService", true);
    }

    public void setNotiService(boolean bool) {
        prefs.edit().putBoolean("isNotiService",bool).apply();
    }

    public boolean isFlashNoti() {
        return prefs.getBoolean("flashNoti", false);
    }

    public void setFlashNoti(boolean bool) {
        prefs.edit().putBoolean("flashNoti",bool).apply();
    }

    public boolean isSmsNoti() {
        return prefs.getBoolean("smsNoti", false);
    }

    public void setSmsNoti(boolean bool) {
        prefs.edit().putBoolean("smsNoti",bool).apply();
    }

    public boolean isFlashCallScreen() {
        return prefs.getBoolean("flashCallScreen", false);
    }

    public void setFlashCallScreen(boolean bool) {
        prefs.edit().putBoolean("flashCallScreen",bool).apply();
    }

    public boolean isSmsScreen() {
        return prefs.getBoolean("smsScreen", false);
    }

    public void setSmsScreen(boolean bool) {
        prefs.edit().putBoolean("smsScreen",bool).apply();
    }

    public boolean isFlashNotify() {
        return prefs.getBoolean("flashNotify", false);
    }

    public void setFlashNotify(boolean bool) {
        prefs.edit().putBoolean("flashNotify",bool).apply();
    }

    public boolean isNotiToolbar() {
        // Defaults to true, so this feature is on until set otherwise.
        return prefs.getBoolean("notiToolbar", true);
    }

    public void setNotiToolbar(boolean bool) {
        prefs.edit().putBoolean("notiToolbar",bool).apply();
    }
}
