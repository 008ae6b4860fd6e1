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

/**
 * One inject method per target type. DaggerAppComponent overrides each one, so a new target here
 * needs a matching override there and, if it has dependencies, an injector built in initialize.
 */
public interface AppComponent {

    void injectMainActivity(MainActivity mainActivity);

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
     * MagnifierActivity, and every type from AlarmThemeActivity down, is served in
     * DaggerAppComponent without a stored injector.
     */
    void injectMagnifierActivity(MagnifierActivity magnifierActivity);

    void injectSettingsActivity(SettingsActivity settingsActivity);

    void injectPermissionActivity(PermissionActivity permissionActivity);

    /**
     * Method names here do not follow the parameter types; for example, injectRingtoneView takes
     * CallScreenSixFragment. Pick the method whose parameter matches the instance being injected.
     */
    void injectCallFragment(CallScreenFourFragment fragment);

    void injectRingtoneView(CallScreenSixFragment video);

    void injectVibrationView(CallScreenNineFragment live);

    void injectSnoozeView(DancingClockFragment large);

    void injectAlarmFragment(BouncingClockFragment display);

    void injectLightView(ThrillerClockFragment share);

    void injectAlarmThemeActivity(AlarmThemeActivity alarmThemeActivity);

    void injectColorLightDisplay(ColorLightDisplay colorLightDisplay);

    void injectWallpaperView(ColorDiscoFragment fragment2);

    void injectStopwatchView(ColorFlasherFragment fragment3);

    void injectClockView(ColorLoveFragment fragment4);

    void injectTimerView(ColorSlomoFragment fragment5);


    void injectAlarmListsActivity(AlarmListsActivity alarmListsActivity);
}
