package com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivity;
import com.calteno.flashoncall.sms.alarmclock.free.AlarmStartActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.AlarmThemeActivity;
import com.calteno.flashoncall.sms.alarmclock.free.CallScreenActivity;
import com.calteno.flashoncall.sms.alarmclock.free.CallScreenActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.ColorLightDisplay;
import com.calteno.flashoncall.sms.alarmclock.free.CustomCallingScreen;
import com.calteno.flashoncall.sms.alarmclock.free.CustomCallingScreenMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.LedDisplayActivity;
import com.calteno.flashoncall.sms.alarmclock.free.LedDisplayActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.LedScrollerActivity;
import com.calteno.flashoncall.sms.alarmclock.free.LedScrollerActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.MagnifierActivity;
import com.calteno.flashoncall.sms.alarmclock.free.MainActivity;
import com.calteno.flashoncall.sms.alarmclock.free.MainActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.PermissionActivity;
import com.calteno.flashoncall.sms.alarmclock.free.PermissionActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.SettingsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.SettingsActivityMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.TermsAndConditions;
import com.calteno.flashoncall.sms.alarmclock.free.TermsAndConditionsMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmRebootReceiver;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmRebootReceiver_MembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.SetAlarmActivity;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.SetAlarmActivity_MembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.BouncingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.BouncingClockFragmentMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenFourFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenFourFragmentMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenNineFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenNineFragmentMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenSixFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.CallScreenSixFragmentMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorDiscoFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorFlasherFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorLoveFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ColorSlomoFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.DancingClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.DancingClockFragmentMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ThrillerClockFragment;
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ThrillerClockFragmentInjector;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.ApplicationContextHolder;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.ContextFactory;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.DeviceHelper;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.FlashAvailableFactory;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.NetworkAvailableFactory;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.PreferencesFactory;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferencesFactory;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.IncomiCallReceiver;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.ReceiverMembersInjector;

/**
 * Implements AppComponent with one injector field per target type, all built once in initialize
 * and reused for every inject call.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  private javax.a.a_2<Context> contextProvider;
  private javax.a.a_2<SharedPreferences> preferencesProvider;

  private javax.a.a_2<AppPreferences> preferenceStoreProvider;

  private javax.a.a_2<Boolean> enabledProvider;

  private javax.a.a_2<Boolean> debugProvider;

  private b.b_2<MainActivity> mainActivityInjector;

  private b.b_2<CallScreenActivity> callScreenInjector;

  private b.b_2<CustomCallingScreen> customCallingScreenInjector;

  private b.b_2<TermsAndConditions> termsInjector;

  private b.b_2<IncomiCallReceiver> incomingCallInjector;

  private b.b_2<AlarmRebootReceiver> alarmRebootInjector;

  private b.b_2<LedScrollerActivity> ledScrollerInjector;

  private b.b_2<LedDisplayActivity> ledDisplayInjector;

  private b.b_2<SetAlarmActivity> setAlarmInjector;

  private b.b_2<AlarmStartActivity> alarmStartInjector;

  private b.b_2<NotificationServ> notificationServInjector;

  private b.b_2<SettingsActivity> settingsInjector;

  private b.b_2<PermissionActivity> permissionInjector;

  private b.b_2<CallScreenFourFragment> callFragmentInjector;

  private b.b_2<CallScreenSixFragment> ringtoneViewInjector;

  private b.b_2<CallScreenNineFragment> vibrationViewInjector;

  private b.b_2<DancingClockFragment> snoozeViewInjector;

  private b.b_2<BouncingClockFragment> alarmFragmentInjector;

  private b.b_2<ThrillerClockFragment> lightViewInjector;

  /**
   * The assert runs only when assertions are enabled. build() always passes itself, so builder is
   * never null here.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider must be assigned before a later line passes it on, or that
   * factory receives null.
   */
  private void initialize(final Builder builder) {
    // contextProvider comes first because the next three factories all take it.
    this.contextProvider =
        b.a.a_2.a(ContextFactory.create(builder.applicationModule));

    // Despite the field name, this Boolean comes from NetworkAvailableFactory.
    this.enabledProvider =
        b.a.a_2.a(
            NetworkAvailableFactory.create(builder.componentModule, contextProvider));

    // Despite the field name, this Boolean comes from FlashAvailableFactory.
    this.debugProvider =
        b.a.a_2.a(
            FlashAvailableFactory.create(builder.componentModule, contextProvider));

    this.preferencesProvider =
        b.a.a_2.a(
            PreferencesFactory.create(builder.componentModule, contextProvider));

    // Needs preferencesProvider from the line above. Unlike the four providers above, it is not
    // passed through b.a.a_2.a.
    this.preferenceStoreProvider = AppPreferencesFactory.create(preferencesProvider);

    // Arguments are positional. enabledProvider and debugProvider are both Boolean providers, so
    // swapping them would still compile.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(
            enabledProvider, debugProvider, contextProvider, preferenceStoreProvider);

    this.callScreenInjector =
        CallScreenActivityMembersInjector.create(preferenceStoreProvider, contextProvider);

    this.customCallingScreenInjector =
        CustomCallingScreenMembersInjector.create(preferenceStoreProvider);

    this.termsInjector =
        TermsAndConditionsMembersInjector.create(preferenceStoreProvider, enabledProvider);

    this.incomingCallInjector =
        ReceiverMembersInjector.create(preferenceStoreProvider);

    this.alarmRebootInjector =
        AlarmRebootReceiver_MembersInjector.create(preferenceStoreProvider);

    this.ledScrollerInjector =
        LedScrollerActivityMembersInjector.create(preferenceStoreProvider);

    this.ledDisplayInjector =
        LedDisplayActivityMembersInjector.create(preferenceStoreProvider);

    // SetAlarmActivity takes (preferences, context), while AlarmStartActivity and SettingsActivity
    // take (context, preferences). Each call follows its own create signature.
    this.setAlarmInjector =
        SetAlarmActivity_MembersInjector.create(preferenceStoreProvider, contextProvider);

    this.alarmStartInjector =
        AlarmStartActivityMembersInjector.create(contextProvider, preferenceStoreProvider);

    this.notificationServInjector =
        NotificationServMembersInjector.create(preferenceStoreProvider);

    this.settingsInjector =
        SettingsActivityMembersInjector.create(contextProvider, preferenceStoreProvider);

    this.permissionInjector =
        PermissionActivityMembersInjector.create(preferenceStoreProvider);

    // From here on, field names differ from the fragment types they serve; go by the type. For
    // example, snoozeViewInjector serves DancingClockFragment.
    this.callFragmentInjector =
        CallScreenFourFragmentMembersInjector.create(enabledProvider, contextProvider);

    this.ringtoneViewInjector =
        CallScreenSixFragmentMembersInjector.create(enabledProvider, contextProvider);

    this.vibrationViewInjector =
        CallScreenNineFragmentMembersInjector.create(enabledProvider, contextProvider);

    this.snoozeViewInjector =
        DancingClockFragmentMembersInjector.create(contextProvider);

    this.alarmFragmentInjector =
        BouncingClockFragmentMembersInjector.create(contextProvider);

    this.lightViewInjector =
        ThrillerClockFragmentInjector.create(contextProvider);
  }

  /**
   * Each inject method forwards to the injector built in initialize. The constructor always
   * finishes initialize before build() returns, so none of these fields is null.
   */
  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    mainActivityInjector.a(mainActivity);
  }

  @Override
  public void injectCallScreenActivity(CallScreenActivity callScreenActivity) {
    callScreenInjector.a(callScreenActivity);
  }

  @Override
  public void injectCustomCallingScreen(CustomCallingScreen customCallingScreen) {
    customCallingScreenInjector.a(customCallingScreen);
  }

  @Override
  public void injectTermsAndConditions(TermsAndConditions termsAndConditions) {
    termsInjector.a(termsAndConditions);
  }

  @Override
  public void injectIncomingCallReceiver(IncomiCallReceiver incomiCallReceiver) {
    incomingCallInjector.a(incomiCallReceiver);
  }

  @Override
  public void injectAlarmRebootReceiver(AlarmRebootReceiver alarmRebootReceiver) {
    alarmRebootInjector.a(alarmRebootReceiver);
  }

  @Override
  public void injectLedScrollerActivity(LedScrollerActivity ledScrollerActivity) {
    ledScrollerInjector.a(ledScrollerActivity);
  }

  @Override
  public void injectLedDisplayActivity(LedDisplayActivity ledDisplayActivity) {
    ledDisplayInjector.a(ledDisplayActivity);
  }

  @Override
  public void injectSetAlarmActivity(SetAlarmActivity setAlarmActivity) {
    setAlarmInjector.a(setAlarmActivity);
  }

  @Override
  public void injectAlarmStartActivity(AlarmStartActivity alarmStartActivity) {
    alarmStartInjector.a(alarmStartActivity);
  }

  @Override
  public void injectNotificationServ(NotificationServ notificationServ) {
    notificationServInjector.a(notificationServ);
  }

  /**
   * This method and the seven from injectAlarmThemeActivity on have no stored injector and go
   * through b.a.c.a() instead.
   */
  @Override
  public void injectMagnifierActivity(MagnifierActivity magnifierActivity) {
    b.a.c.a().a(magnifierActivity);
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    settingsInjector.a(settingsActivity);
  }

  @Override
  public void injectPermissionActivity(PermissionActivity permissionActivity) {
    permissionInjector.a(permissionActivity);
  }

  @Override
  public void injectCallFragment(CallScreenFourFragment fragment) {
    callFragmentInjector.a(fragment);
  }

  @Override
  public void injectRingtoneView(CallScreenSixFragment video) {
    ringtoneViewInjector.a(video);
  }

  @Override
  public void injectVibrationView(CallScreenNineFragment live) {
    vibrationViewInjector.a(live);
  }

  @Override
  public void injectSnoozeView(DancingClockFragment large) {
    snoozeViewInjector.a(large);
  }

  @Override
  public void injectAlarmFragment(BouncingClockFragment display) {
    alarmFragmentInjector.a(display);
  }

  @Override
  public void injectLightView(ThrillerClockFragment share) {
    lightViewInjector.a(share);
  }

  @Override
  public void injectAlarmThemeActivity(AlarmThemeActivity alarmThemeActivity) {
    b.a.c.a().a(alarmThemeActivity);
  }

  @Override
  public void injectColorLightDisplay(ColorLightDisplay colorLightDisplay) {
    b.a.c.a().a(colorLightDisplay);
  }

  @Override
  public void injectWallpaperView(ColorDiscoFragment fragment2) {
    b.a.c.a().a(fragment2);
  }

  @Override
  public void injectStopwatchView(ColorFlasherFragment fragment3) {
    b.a.c.a().a(fragment3);
  }

  @Override
  public void injectClockView(ColorLoveFragment fragment4) {
    b.a.c.a().a(fragment4);
  }

  @Override
  public void injectTimerView(ColorSlomoFragment fragment5) {
    b.a.c.a().a(fragment5);
  }

  @Override
  public void injectAlarmListsActivity(AlarmListsActivity alarmListsActivity) {
    b.a.c.a().a(alarmListsActivity);
  }

  /**
   * Reached only through builder(). applicationModule is mandatory and componentModule is
   * optional.
   */
  public static final class Builder {
    private ApplicationContextHolder applicationModule;

    private DeviceHelper componentModule;

    private Builder() {
    }

    /**
     * A missing applicationModule fails here with IllegalStateException naming
     * ApplicationContextHolder. A missing componentModule is replaced by a new DeviceHelper.
     */
    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationContextHolder.class.getCanonicalName() + " must be set");
      }
      if (componentModule == null) {
        this.componentModule = new DeviceHelper();
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationContextHolder applicationModule) {
      // Each setter passes the value through b.a.d.a before storing it, and returns this so calls
      // chain.
      this.applicationModule = b.a.d.a(applicationModule);
      return this;
    }

    public Builder componentModule(DeviceHelper componentModule) {
      this.componentModule = b.a.d.a(componentModule);
      return this;
    }
  }
}
