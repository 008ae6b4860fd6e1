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
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ_MembersInjector;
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
  private javax.inject.Provider<Context> contextProvider;
  private javax.inject.Provider<SharedPreferences> preferencesProvider;

  private javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  private javax.inject.Provider<Boolean> enabledProvider;

  private javax.inject.Provider<Boolean> debugProvider;

  private dagger.MembersInjector<MainActivity> mainActivityInjector;

  private dagger.MembersInjector<CallScreenActivity> callScreenInjector;

  private dagger.MembersInjector<CustomCallingScreen> customCallingScreenInjector;

  private dagger.MembersInjector<TermsAndConditions> termsInjector;

  private dagger.MembersInjector<IncomiCallReceiver> incomingCallInjector;

  private dagger.MembersInjector<AlarmRebootReceiver> alarmRebootInjector;

  private dagger.MembersInjector<LedScrollerActivity> ledScrollerInjector;

  private dagger.MembersInjector<LedDisplayActivity> ledDisplayInjector;

  private dagger.MembersInjector<SetAlarmActivity> setAlarmInjector;

  private dagger.MembersInjector<AlarmStartActivity> alarmStartInjector;

  private dagger.MembersInjector<NotificationServ> notificationServInjector;

  private dagger.MembersInjector<SettingsActivity> settingsInjector;

  private dagger.MembersInjector<PermissionActivity> permissionInjector;

  private dagger.MembersInjector<CallScreenFourFragment> callFragmentInjector;

  private dagger.MembersInjector<CallScreenSixFragment> ringtoneViewInjector;

  private dagger.MembersInjector<CallScreenNineFragment> vibrationViewInjector;

  private dagger.MembersInjector<DancingClockFragment> snoozeViewInjector;

  private dagger.MembersInjector<BouncingClockFragment> alarmFragmentInjector;

  private dagger.MembersInjector<ThrillerClockFragment> lightViewInjector;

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
        dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.applicationModule));

    // Despite the field name, this Boolean comes from NetworkAvailableFactory.
    this.enabledProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkAvailableFactory.create(builder.componentModule, contextProvider));

    // Despite the field name, this Boolean comes from FlashAvailableFactory.
    this.debugProvider =
        dagger.internal.DoubleCheck.provider(
            FlashAvailableFactory.create(builder.componentModule, contextProvider));

    this.preferencesProvider =
        dagger.internal.DoubleCheck.provider(
            PreferencesFactory.create(builder.componentModule, contextProvider));

    // Needs preferencesProvider from the line above. Unlike the four providers above, it is not
    // passed through DoubleCheck.provider.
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
        NotificationServ_MembersInjector.create(preferenceStoreProvider);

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
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void injectCallScreenActivity(CallScreenActivity callScreenActivity) {
    callScreenInjector.injectMembers(callScreenActivity);
  }

  @Override
  public void injectCustomCallingScreen(CustomCallingScreen customCallingScreen) {
    customCallingScreenInjector.injectMembers(customCallingScreen);
  }

  @Override
  public void injectTermsAndConditions(TermsAndConditions termsAndConditions) {
    termsInjector.injectMembers(termsAndConditions);
  }

  @Override
  public void injectIncomingCallReceiver(IncomiCallReceiver incomiCallReceiver) {
    incomingCallInjector.injectMembers(incomiCallReceiver);
  }

  @Override
  public void injectAlarmRebootReceiver(AlarmRebootReceiver alarmRebootReceiver) {
    alarmRebootInjector.injectMembers(alarmRebootReceiver);
  }

  @Override
  public void injectLedScrollerActivity(LedScrollerActivity ledScrollerActivity) {
    ledScrollerInjector.injectMembers(ledScrollerActivity);
  }

  @Override
  public void injectLedDisplayActivity(LedDisplayActivity ledDisplayActivity) {
    ledDisplayInjector.injectMembers(ledDisplayActivity);
  }

  @Override
  public void injectSetAlarmActivity(SetAlarmActivity setAlarmActivity) {
    setAlarmInjector.injectMembers(setAlarmActivity);
  }

  @Override
  public void injectAlarmStartActivity(AlarmStartActivity alarmStartActivity) {
    alarmStartInjector.injectMembers(alarmStartActivity);
  }

  @Override
  public void injectNotificationServ(NotificationServ notificationServ) {
    notificationServInjector.injectMembers(notificationServ);
  }

  /**
   * This method and the seven from injectAlarmThemeActivity on have no stored injector and go
   * through MembersInjectors.noOp() instead.
   */
  @Override
  public void injectMagnifierActivity(MagnifierActivity magnifierActivity) {
    dagger.internal.MembersInjectors.noOp().injectMembers(magnifierActivity);
  }

  @Override
  public void injectSettingsActivity(SettingsActivity settingsActivity) {
    settingsInjector.injectMembers(settingsActivity);
  }

  @Override
  public void injectPermissionActivity(PermissionActivity permissionActivity) {
    permissionInjector.injectMembers(permissionActivity);
  }

  @Override
  public void injectCallFragment(CallScreenFourFragment fragment) {
    callFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void injectRingtoneView(CallScreenSixFragment video) {
    ringtoneViewInjector.injectMembers(video);
  }

  @Override
  public void injectVibrationView(CallScreenNineFragment live) {
    vibrationViewInjector.injectMembers(live);
  }

  @Override
  public void injectSnoozeView(DancingClockFragment large) {
    snoozeViewInjector.injectMembers(large);
  }

  @Override
  public void injectAlarmFragment(BouncingClockFragment display) {
    alarmFragmentInjector.injectMembers(display);
  }

  @Override
  public void injectLightView(ThrillerClockFragment share) {
    lightViewInjector.injectMembers(share);
  }

  @Override
  public void injectAlarmThemeActivity(AlarmThemeActivity alarmThemeActivity) {
    dagger.internal.MembersInjectors.noOp().injectMembers(alarmThemeActivity);
  }

  @Override
  public void injectColorLightDisplay(ColorLightDisplay colorLightDisplay) {
    dagger.internal.MembersInjectors.noOp().injectMembers(colorLightDisplay);
  }

  @Override
  public void injectWallpaperView(ColorDiscoFragment fragment2) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment2);
  }

  @Override
  public void injectStopwatchView(ColorFlasherFragment fragment3) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment3);
  }

  @Override
  public void injectClockView(ColorLoveFragment fragment4) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment4);
  }

  @Override
  public void injectTimerView(ColorSlomoFragment fragment5) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment5);
  }

  @Override
  public void injectAlarmListsActivity(AlarmListsActivity alarmListsActivity) {
    dagger.internal.MembersInjectors.noOp().injectMembers(alarmListsActivity);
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
      // Each setter passes the value through Preconditions.checkNotNull before storing it, and returns this so calls
      // chain.
      this.applicationModule = dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder componentModule(DeviceHelper componentModule) {
      this.componentModule = dagger.internal.Preconditions.checkNotNull(componentModule);
      return this;
    }
  }
}
