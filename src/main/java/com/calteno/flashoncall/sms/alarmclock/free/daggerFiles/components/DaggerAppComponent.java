/*
 * Builds the app's dependency graph. Builder collects an ApplicationContextHolder and a
 * DeviceHelper, and build() hands itself to the constructor. initialize then turns these into
 * providers and then into one MembersInjector per class that needs fields. contextProvider feeds
 * the network, flash and SharedPreferences providers, and SharedPreferences feeds the
 * AppPreferences store that most injectors use. Each of the four DoubleCheck-wrapped providers
 * computes its value on the first get() and returns that value ever after. So within one
 * component, every injected class sees the same Context, the same SharedPreferences and the same
 * two Booleans. Each inject method forwards its argument to the matching stored injector or to a
 * no-op injector.
 */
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
import com.calteno.flashoncall.sms.alarmclock.free.fragments.ThrillerClockFragmentMembersInjector;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.ApplicationContextHolder;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.ContextFactory;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.DeviceHelper;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.FlashAvailableFactory;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.NetworkAvailableFactory;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.modules.PreferencesFactory;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferencesFactory;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.IncomiCallReceiver;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.IncomiCallReceiverMembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Its Context comes from ContextFactory over the holder. The network, flash and preferences
   * providers and many injectors read from it.
   */
  private javax.inject.Provider<Context> contextProvider;
  /**
   * Its SharedPreferences comes from the DeviceHelper and the Context. The AppPreferences store is
   * built on top of it.
   */
  private javax.inject.Provider<SharedPreferences> preferencesProvider;

  private javax.inject.Provider<AppPreferences> preferenceStoreProvider;

  /**
   * Cached by DoubleCheck, so whatever the first get() returns stays the answer for every later
   * injection from this component; it is never re-evaluated.
   */
  private javax.inject.Provider<Boolean> networkAvailableProvider;

  /**
   * Cached the same way as networkAvailableProvider, and built from the same DeviceHelper and
   * Context.
   */
  private javax.inject.Provider<Boolean> flashAvailableProvider;

  /**
   * Each injector field is assigned exactly once, in initialize, and only read afterwards.
   */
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

  private dagger.MembersInjector<CallScreenFourFragment> callScreenFourInjector;

  private dagger.MembersInjector<CallScreenSixFragment> callScreenSixInjector;

  private dagger.MembersInjector<CallScreenNineFragment> callScreenNineInjector;

  private dagger.MembersInjector<DancingClockFragment> dancingClockInjector;

  private dagger.MembersInjector<BouncingClockFragment> bouncingClockInjector;

  private dagger.MembersInjector<ThrillerClockFragment> thrillerClockInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the holder and
   * filled in the DeviceHelper.
   */
  private DaggerAppComponent(Builder builder) {
    // Checked only when assertions are enabled. build() passes this, which is never null.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each field's current value is passed to a factory when that line runs. A
   * provider must be assigned before any line that uses it. If contextProvider were moved lower,
   * the three providers after it would receive null.
   */
  private void initialize(final Builder builder) {
    this.contextProvider =
        dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.applicationContextHolder));

    // Network and flash availability both come from the same DeviceHelper, which build()
    // guarantees is non-null.
    this.networkAvailableProvider =
        dagger.internal.DoubleCheck.provider(
            NetworkAvailableFactory.create(builder.deviceHelper, contextProvider));

    this.flashAvailableProvider =
        dagger.internal.DoubleCheck.provider(
            FlashAvailableFactory.create(builder.deviceHelper, contextProvider));

    // Cached like the two Booleans, so every get() after the first returns the same
    // SharedPreferences object.
    this.preferencesProvider =
        dagger.internal.DoubleCheck.provider(
            PreferencesFactory.create(builder.deviceHelper, contextProvider));

    // Needs preferencesProvider from the line above. Unlike the four providers above, it is not
    // passed through DoubleCheck.provider.
    this.preferenceStoreProvider = AppPreferencesFactory.create(preferencesProvider);

    // Arguments are positional. networkAvailableProvider and flashAvailableProvider are both
    // Boolean providers, so swapping them would still compile.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(
            networkAvailableProvider, flashAvailableProvider, contextProvider, preferenceStoreProvider);

    // All injectors are created only after every provider above exists. Each gets just the
    // providers its class needs, in the order its create method declares them.
    this.callScreenInjector =
        CallScreenActivityMembersInjector.create(preferenceStoreProvider, contextProvider);

    // Seven injectors take only the preference store: this one, the four that follow,
    // notificationServInjector and permissionInjector.
    this.customCallingScreenInjector =
        CustomCallingScreenMembersInjector.create(preferenceStoreProvider);

    // Apart from MainActivity's injector, this is the only one that receives network availability
    // together with the preference store.
    this.termsInjector =
        TermsAndConditionsMembersInjector.create(preferenceStoreProvider, networkAvailableProvider);

    this.incomingCallInjector =
        IncomiCallReceiverMembersInjector.create(preferenceStoreProvider);

    this.alarmRebootInjector =
        AlarmRebootReceiver_MembersInjector.create(preferenceStoreProvider);

    this.ledScrollerInjector =
        LedScrollerActivityMembersInjector.create(preferenceStoreProvider);

    this.ledDisplayInjector =
        LedDisplayActivityMembersInjector.create(preferenceStoreProvider);

    this.setAlarmInjector =
        SetAlarmActivity_MembersInjector.create(preferenceStoreProvider, contextProvider);

    // Takes the same two providers as setAlarmInjector but in the opposite order. The arguments
    // are positional, so each call must follow its own create method's parameter order.
    this.alarmStartInjector =
        AlarmStartActivityMembersInjector.create(contextProvider, preferenceStoreProvider);

    this.notificationServInjector =
        NotificationServ_MembersInjector.create(preferenceStoreProvider);

    // Uses the same Context-first order as alarmStartInjector.
    this.settingsInjector =
        SettingsActivityMembersInjector.create(contextProvider, preferenceStoreProvider);

    this.permissionInjector =
        PermissionActivityMembersInjector.create(preferenceStoreProvider);

    // The three call-screen fragment injectors share the cached network Boolean and Context, so
    // all three see one answer for the component's whole life.
    this.callScreenFourInjector =
        CallScreenFourFragmentMembersInjector.create(networkAvailableProvider, contextProvider);

    this.callScreenSixInjector =
        CallScreenSixFragmentMembersInjector.create(networkAvailableProvider, contextProvider);

    this.callScreenNineInjector =
        CallScreenNineFragmentMembersInjector.create(networkAvailableProvider, contextProvider);

    // The three clock fragment injectors are built from the Context provider alone.
    this.dancingClockInjector =
        DancingClockFragmentMembersInjector.create(contextProvider);

    this.bouncingClockInjector =
        BouncingClockFragmentMembersInjector.create(contextProvider);

    this.thrillerClockInjector =
        ThrillerClockFragmentMembersInjector.create(contextProvider);
  }

  /**
   * Runs the full injection on every call, so injecting the same activity twice assigns its fields
   * again from the same cached providers.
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
  public void injectCallScreenFourFragment(CallScreenFourFragment fragment) {
    callScreenFourInjector.injectMembers(fragment);
  }

  @Override
  public void injectCallScreenSixFragment(CallScreenSixFragment fragment) {
    callScreenSixInjector.injectMembers(fragment);
  }

  @Override
  public void injectCallScreenNineFragment(CallScreenNineFragment fragment) {
    callScreenNineInjector.injectMembers(fragment);
  }

  @Override
  public void injectDancingClockFragment(DancingClockFragment fragment) {
    dancingClockInjector.injectMembers(fragment);
  }

  @Override
  public void injectBouncingClockFragment(BouncingClockFragment fragment) {
    bouncingClockInjector.injectMembers(fragment);
  }

  @Override
  public void injectThrillerClockFragment(ThrillerClockFragment fragment) {
    thrillerClockInjector.injectMembers(fragment);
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
  public void injectColorDiscoFragment(ColorDiscoFragment fragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void injectColorFlasherFragment(ColorFlasherFragment fragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void injectColorLoveFragment(ColorLoveFragment fragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void injectColorSlomoFragment(ColorSlomoFragment fragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(fragment);
  }

  @Override
  public void injectAlarmListsActivity(AlarmListsActivity alarmListsActivity) {
    dagger.internal.MembersInjectors.noOp().injectMembers(alarmListsActivity);
  }

  /**
   * Reached only through builder(). applicationContextHolder is mandatory and deviceHelper is
   * optional.
   */
  public static final class Builder {
    private ApplicationContextHolder applicationContextHolder;

    private DeviceHelper deviceHelper;

    private Builder() {
    }

    /**
     * A missing applicationContextHolder fails here with IllegalStateException naming
     * ApplicationContextHolder. A missing deviceHelper is replaced by a new DeviceHelper.
     */
    public AppComponent build() {
      if (applicationContextHolder == null) {
        throw new IllegalStateException(
            ApplicationContextHolder.class.getCanonicalName() + " must be set");
      }
      if (deviceHelper == null) {
        this.deviceHelper = new DeviceHelper();
      }
      // Each build() call makes a new component with its own providers. Two builds therefore cache
      // separate Context, SharedPreferences and Boolean values, even when both come from the same
      // Builder.
      return new DaggerAppComponent(this);
    }

    public Builder applicationContextHolder(ApplicationContextHolder applicationContextHolder) {
      // Each setter passes the value through Preconditions.checkNotNull before storing it, and returns this so calls
      // chain.
      this.applicationContextHolder = dagger.internal.Preconditions.checkNotNull(applicationContextHolder);
      return this;
    }

    public Builder deviceHelper(DeviceHelper deviceHelper) {
      this.deviceHelper = dagger.internal.Preconditions.checkNotNull(deviceHelper);
      return this;
    }
  }
}
