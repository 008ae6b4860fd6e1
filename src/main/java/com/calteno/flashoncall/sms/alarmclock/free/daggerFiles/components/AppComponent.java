/*
 * Declares one inject method for each class that takes fields from the dependency graph;
 * DaggerAppComponent implements it. A caller gets the instance from
 * ApplicationLevelInit.getAppComponent and passes itself in, and its fields are filled in place.
 * Each method names one concrete parameter type. A subclass passed in therefore gets only the
 * fields of that declared type. Of the 27 methods, eight are no-ops in DaggerAppComponent, which
 * still needs to implement each one.
 */
package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.components;

import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivity;
import com.calteno.flashoncall.sms.alarmclock.free.AlarmThemeActivity;
import com.calteno.flashoncall.sms.alarmclock.free.CallScreenActivity;
import com.calteno.flashoncall.sms.alarmclock.free.ColorLightDisplay;
import com.calteno.flashoncall.sms.alarmclock.free.CustomCallingScreen;
import com.calteno.flashoncall.sms.alarmclock.free.LedDisplayActivity;
import com.calteno.flashoncall.sms.alarmclock.free.LedScrollerActivity;
import com.calteno.flashoncall.sms.alarmclock.free.MagnifierActivity;
import com.calteno.flashoncall.sms.alarmclock.free.MainActivity;
import com.calteno.flashoncall.sms.alarmclock.free.PermissionActivity;
import com.calteno.flashoncall.sms.alarmclock.free.SettingsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.TermsAndConditions;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmRebootReceiver;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.SetAlarmActivity;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.BouncingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenFourFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenNineFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenSixFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorDiscoFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorFlasherFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorLoveFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorSlomoFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.DancingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ThrillerClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.IncomiCallReceiver;

public interface AppComponent {

    /**
     * Its injector in DaggerAppComponent gets the widest set of providers: network availability,
     * flash availability, the Context and the AppPreferences store.
     */
    void injectMainActivity(MainActivity mainActivity);

    /**
     * From here to injectNotificationServ, each implementation hands over the AppPreferences
     * store, some with the Context or network availability as well.
     */
    void injectCallScreenActivity(CallScreenActivity callScreenActivity);

    void injectCustomCallingScreen(CustomCallingScreen customCallingScreen);

    void injectTermsAndConditions(TermsAndConditions termsAndConditions);

    void injectIncomingCallReceiver(IncomiCallReceiver incomiCallReceiver);

    void injectAlarmRebootReceiver(AlarmRebootReceiver alarmRebootReceiver);

    void injectLedScrollerActivity(LedScrollerActivity ledScrollerActivity);

    void injectLedDisplayActivity(LedDisplayActivity ledDisplayActivity);

    void injectSetAlarmActivity(SetAlarmActivity setAlarmActivity);

    void injectAlarmStartActivity(AlarmStartActivity alarmStartActivity);

    void injectNotificationServ(NotificationServ notificationServ);


    /**
     * Implemented as a no-op, so calling it leaves the activity's fields as they were.
     */
    void injectMagnifierActivity(MagnifierActivity magnifierActivity);

    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectPermissionActivity(PermissionActivity permissionActivity);

    /**
     * The three call-screen fragment methods share one set of providers: network availability plus
     * the Context.
     */
    void injectCallScreenFourFragment(CallScreenFourFragment fragment);

    void injectCallScreenSixFragment(CallScreenSixFragment fragment);

    void injectCallScreenNineFragment(CallScreenNineFragment fragment);

    /**
     * The three clock fragment methods receive only the Context.
     */
    void injectDancingClockFragment(DancingClockFragment fragment);

    void injectBouncingClockFragment(BouncingClockFragment fragment);

    void injectThrillerClockFragment(ThrillerClockFragment fragment);

    /**
     * This method and the five after it are all implemented as no-ops, like
     * injectMagnifierActivity.
     */
    void injectAlarmThemeActivity(AlarmThemeActivity alarmThemeActivity);

    void injectColorLightDisplay(ColorLightDisplay colorLightDisplay);

    void injectColorDiscoFragment(ColorDiscoFragment fragment);

    void injectColorFlasherFragment(ColorFlasherFragment fragment);

    void injectColorLoveFragment(ColorLoveFragment fragment);

    void injectColorSlomoFragment(ColorSlomoFragment fragment);


    /**
     * Also a no-op in DaggerAppComponent, even though its type sits alongside SetAlarmActivity,
     * which does get fields.
     */
    void injectAlarmListsActivity(AlarmListsActivity alarmListsActivity);
}
