/*
 * A settings screen that keeps six on/off switches in step with stored flags in AppPreferences,
 * and brings in the permissions, notification listener access and background service that some of
 * those flags depend on. onCreate injects the preferences, finds the views and calls
 * setupSwitches, which first attaches a listener to each switch and then sets every switch from
 * its stored flag, clearing flags whose conditions no longer hold. Turning a switch on may start a
 * runtime permission request, and onRequestPermissionsResult finishes the change by setting the
 * flag and switch on. Each onResume reloads a native ad into a container found in onCreate and
 * turns off the three notification-based flags when the listener service runs without CAMERA. The
 * back key shows a loaded interstitial first, and closing it finishes the activity.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kyleduo.switchbutton.SwitchButton;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.BackNotificationService;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Every flag change is written to preferences at the same moment the switch is moved and
 * recoloured, so the stored value and the switch agree after each handler and after setupSwitches.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * Replaced on each onResume by loadNativeAd; only the latest instance is kept, and onDestroy
     * destroys it.
     */
    NativeAd nativeAd;
    /**
     * The inflated ad layout currently inside facebookAdContainer; bindNativeAd replaces it on
     * each successful load.
     */
    LinearLayout nativeAdView;

    /**
     * Found in onCreate; it must be set before the first onResume, because the ad callback writes
     * into it.
     */
    LinearLayout facebookAdContainer;
    AdView adMobBanner;
    /**
     * Built and loaded once in onCreate; onBackPressed calls isLoaded on it, so it is never null
     * there.
     */
    InterstitialAd interstitialAd;

    Toolbar toolbar;

    /**
     * Each switch is found in onCreate and then wired and initialised by setupSwitches.
     */
    SwitchButton flashCallSwitch;
    SwitchButton flashSmsSwitch;
    SwitchButton screenFlashSmsSwitch;
    SwitchButton screenFlashNotifySwitch;
    SwitchButton screenFlashCallSwitch;
    SwitchButton notificationToolbarSwitch;

    /**
     * Both are Lazy, so the Context and AppPreferences are created on the first get() call, after
     * the injection in onCreate.
     */
    @Inject
    dagger.Lazy<Context> contextProvider;
    @Inject
    dagger.Lazy<AppPreferences> preferencesProvider;
    /**
     * The four request codes must be distinct, because onRequestPermissionsResult picks the switch
     * to update from the code alone.
     */
    final int phonePermissionRequestCode = 498;
    final int flashSmsPermissionRequestCode = 499;
    final int screenFlashSmsPermissionRequestCode = 213;
    final int screenFlashNotifyPermissionRequestCode = 203;

    /**
     * Inflates the native ad layout into facebookAdContainer, in place of an earlier ad's layout,
     * and registers it with the ad.
     */
    private void bindNativeAd(NativeAd ad) {

        // Clears any registration this ad already has, so the registerViewForInteraction call at
        // the end is the only one that applies.
        ad.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(SettingsActivity.this);

        // The layout is inflated with the container as parent but not attached, so it picks up the
        // container's layout params; removeAllViews then drops the earlier ad's layout before the
        // new one is added.
        nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_fbad_layout, facebookAdContainer, false);
        facebookAdContainer.removeAllViews();
        facebookAdContainer.addView(nativeAdView);

        // Looked up in this ad's own layout.
        LinearLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(SettingsActivity.this, ad, true);
        adChoicesContainer.addView(adChoicesView, 0);

        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdBody.setText(ad.getAdBodyText());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // Only the title and the call-to-action button react to taps; the media and icon views are
        // passed on their own below.
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Called from every onResume. Each call destroys the previous NativeAd, then creates and loads
     * a new one in nativeAd, which onDestroy destroys.
     */
    private void loadNativeAd() {

        // Destroying the old ad before the field is overwritten means at most one live NativeAd is
        // held at a time.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // The placement id comes from string resources, so switching it needs no code change.
        nativeAd = new NativeAd(this, getString(R.string.facebook_native_test_id));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("ad", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("ad", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("ad", "Native ad is loaded and ready to be displayed!");
                try {
                    // Binds through the field rather than the callback's argument; any exception
                    // from binding, such as a view missing from the layout, is printed and does
                    // not reach the activity.
                    bindNativeAd(nativeAd);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("ad", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("ad", "Native ad impression logged!");
            }
        });

        // Loading is asynchronous; the view work happens only in onAdLoaded, and onError just
        // logs, which leaves the container with whatever it held before.
        nativeAd.loadAd(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Registers the six change listeners first and then sets each switch from its stored flag. The
     * second half also rewrites flags that no longer hold: flash call is cleared without CAMERA,
     * and the three notification-based flags are cleared when the listener service is not running.
     */
    private void setupSwitches() {

        flashCallSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Without CAMERA this branch only starts the phone and camera permission
                    // request and leaves the flag unchanged. The flag and switch are set on only by
                    // the result handler for code 498.
                    if (!hasCameraPermission()) {

                        // On API 26 and above the request also asks for ANSWER_PHONE_CALLS, giving
                        // five permissions, and the result handler uses the same SDK test to
                        // decide whether to check five or four results.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            requestPhonePermissionsWithAnswer();
                        } else {
                            requestPhonePermissions();
                        }

                    } else {

                        // With CAMERA already granted, the flag is set and the switch is forced on
                        // at once, with no request.
                        preferencesProvider.get().setFlashNoti(true);
                        flashCallSwitch.setCheckedImmediately(true);
                        flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                        flashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    }
                } else {
                    // Turning off needs no permission and always clears the flag.
                    preferencesProvider.get().setFlashNoti(false);
                    flashCallSwitch.setCheckedImmediately(false);
                    flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                    flashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
            }
        });

        flashSmsSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Below KITKAT the branch shows the toast and falls through to the off path at
                    // the end, so the flag is stored as false and the switch goes back off.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        // The flag is stored as on before listener access or CAMERA is confirmed;
                        // setupSwitches on the next onCreate, or onResume, clears it again if
                        // those conditions fail.
                        preferencesProvider.get().setSmsNoti(true);
                        flashSmsSwitch.setCheckedImmediately(true);
                        flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                        flashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                        // When the listener service is not running, the user is sent to the system
                        // notification listener access screen. No camera request is made in that
                        // case, so CAMERA is only asked for on a later toggle once the service
                        // runs.
                        if (!isNotificationServiceRunning()) {
                            Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            startActivity(settingsIntent);
                        } else {
                            if (!hasCameraPermission()) {
                                requestCameraPermissionForFlashSms();
                            }
                        }

                        // Returning here skips the shared off path below, which runs both for a
                        // switch turned off and for the pre-KITKAT case.
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry. This functionality can be used by users who have Android Version Kitkat", Toast.LENGTH_SHORT).show();
                    }
                }

                preferencesProvider.get().setSmsNoti(false);
                flashSmsSwitch.setCheckedImmediately(false);
                flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                flashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            }
        });

        // Follows the same steps as the flash SMS switch but stores its own flag and uses its own
        // camera request code, so the result handler updates only this switch.
        screenFlashSmsSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        preferencesProvider.get().setSmsScreen(true);
                        screenFlashSmsSwitch.setCheckedImmediately(true);
                        screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                        screenFlashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                        if (!isNotificationServiceRunning()) {
                            Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            startActivity(settingsIntent);
                        } else {
                            if (!hasCameraPermission()) {
                                requestCameraPermissionForScreenFlashSms();
                            }
                        }

                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry. This functionality can be used by users who have Android Version Kitkat", Toast.LENGTH_SHORT).show();
                    }
                }

                preferencesProvider.get().setSmsScreen(false);
                screenFlashSmsSwitch.setCheckedImmediately(false);
                screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                screenFlashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            }
        });

        // The same steps again for the notification screen flash flag, with request code 203
        // routing the camera result back to this switch.
        screenFlashNotifySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                        preferencesProvider.get().setFlashNotify(true);
                        screenFlashNotifySwitch.setCheckedImmediately(true);
                        screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                        screenFlashNotifySwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                        if (!isNotificationServiceRunning()) {
                            Intent settingsIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            startActivity(settingsIntent);
                        } else {
                            if (!hasCameraPermission()) {
                                requestCameraPermissionForScreenFlashNotify();
                            }
                        }

                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry. This functionality can be used by users who have Android Version Kitkat", Toast.LENGTH_SHORT).show();
                    }
                }

                preferencesProvider.get().setFlashNotify(false);
                screenFlashNotifySwitch.setCheckedImmediately(false);
                screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                screenFlashNotifySwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            }
        });

        // This switch has no SDK, permission or service check; it only stores the flag and
        // recolours.
        screenFlashCallSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                if (isChecked) {
                    preferencesProvider.get().setFlashCallScreen(true);
                    screenFlashCallSwitch.setCheckedImmediately(true);
                    screenFlashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                    screenFlashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                } else {
                    preferencesProvider.get().setFlashCallScreen(false);
                    screenFlashCallSwitch.setCheckedImmediately(false);
                    screenFlashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                    screenFlashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }

            }
        });

        // Besides storing the flag, this switch starts or stops BackNotificationService so that
        // the service's running state follows the flag.
        notificationToolbarSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    preferencesProvider.get().setNotiToolbar(true);
                    notificationToolbarSwitch.setCheckedImmediately(true);
                    notificationToolbarSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                    notificationToolbarSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                    // The running check stops a second start request while the service is already
                    // up.
                    if (!isBackNotificationServiceRunning()) {

                        Intent backServiceIntent = new Intent(SettingsActivity.this, BackNotificationService.class);
                        // From API 26 a service started from here goes through
                        // startForegroundService, and the platform then expects the service to
                        // call startForeground shortly after it starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(backServiceIntent);
                        } else {
                            startService(backServiceIntent);
                        }
                    }

                } else {

                    preferencesProvider.get().setNotiToolbar(false);
                    notificationToolbarSwitch.setCheckedImmediately(false);
                    notificationToolbarSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                    notificationToolbarSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                    // Stopping only when the service is found running skips a stop call for a
                    // service that is not running.
                    if (isBackNotificationServiceRunning()) {

                        Intent backServiceIntent = new Intent(SettingsActivity.this, BackNotificationService.class);
                        stopService(backServiceIntent);
                    }

                }
            }
        });

        // The stored flag sets the switch first, and the CAMERA check below can still override it;
        // for example, a stored true with CAMERA since revoked ends up as false in preferences and
        // shows as off.
        if (preferencesProvider.get().isFlashNoti()) {
            flashCallSwitch.setCheckedImmediately(true);
            flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
        } else {
            flashCallSwitch.setCheckedImmediately(false);
            flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
        }
        flashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

        if (!hasCameraPermission()) {
            preferencesProvider.get().setFlashNoti(false);
            flashCallSwitch.setCheckedImmediately(false);
            flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            flashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

        // A stored true is kept only while the notification listener service is running; otherwise
        // the flag is rewritten to false, so the preferences never claim SMS flashing that has no
        // listener behind it.
        if (preferencesProvider.get().isSmsNoti()) {
            if (isNotificationServiceRunning()) {
                flashSmsSwitch.setCheckedImmediately(true);
                flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
            } else {
                preferencesProvider.get().setSmsNoti(false);
                flashSmsSwitch.setCheckedImmediately(false);
                flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            }
        } else {
            flashSmsSwitch.setCheckedImmediately(false);
            flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
        }
        flashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

        // Applies the same listener-running rule as the flash SMS flag above.
        if (preferencesProvider.get().isSmsScreen()) {
            if (isNotificationServiceRunning()) {
                screenFlashSmsSwitch.setCheckedImmediately(true);
                screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
            } else {
                preferencesProvider.get().setSmsScreen(false);
                screenFlashSmsSwitch.setCheckedImmediately(false);
                screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            }
        } else {
            screenFlashSmsSwitch.setCheckedImmediately(false);
            screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
        }
        screenFlashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

        // Applies the same listener-running rule to the notification screen flash flag.
        if (preferencesProvider.get().isFlashNotify()) {
            if (isNotificationServiceRunning()) {
                screenFlashNotifySwitch.setCheckedImmediately(true);
                screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
            } else {
                preferencesProvider.get().setFlashNotify(false);
                screenFlashNotifySwitch.setCheckedImmediately(false);
                screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            }
        } else {
            screenFlashNotifySwitch.setCheckedImmediately(false);
            screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
        }
        screenFlashNotifySwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

        // Restored straight from preferences, matching its listener, which has no conditions.
        if (preferencesProvider.get().isFlashCallScreen()) {
            screenFlashCallSwitch.setCheckedImmediately(true);
            screenFlashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
        } else {
            screenFlashCallSwitch.setCheckedImmediately(false);
            screenFlashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
        }
        screenFlashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

        // Besides showing the switch, this starts or stops BackNotificationService on every call,
        // so opening the screen brings the service back in line with the stored flag.
        if (preferencesProvider.get().isNotiToolbar()) {

            notificationToolbarSwitch.setCheckedImmediately(true);
            notificationToolbarSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
            notificationToolbarSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            if (!isBackNotificationServiceRunning()) {

                Intent backServiceIntent = new Intent(SettingsActivity.this, BackNotificationService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(backServiceIntent);
                } else {
                    startService(backServiceIntent);
                }

            }

        } else {

            notificationToolbarSwitch.setCheckedImmediately(false);
            notificationToolbarSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            notificationToolbarSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            if (isBackNotificationServiceRunning()) {

                Intent backServiceIntent = new Intent(SettingsActivity.this, BackNotificationService.class);
                stopService(backServiceIntent);

            }

        }

    }

    /**
     * Looks through the running services for one whose class name equals NotificationServ. The
     * notification-based switches take this as a sign that listener access is active, and the
     * method returns false when the ActivityManager is null.
     */
    private boolean isNotificationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (NotificationServ.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same class-name scan as isNotificationServiceRunning, here for
     * BackNotificationService; the toolbar switch uses it to decide whether a start or a stop call
     * is needed.
     */
    private boolean isBackNotificationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (BackNotificationService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Only CAMERA is checked here, even where a request asked for more permissions; the
     * phone-permission path checks the others itself, position by position, in
     * onRequestPermissionsResult.
     */
    private boolean hasCameraPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(SettingsActivity.this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Used only below API 26. It sends four permissions with CAMERA last, and the result handler
     * reads grantResults[0] to grantResults[3] in this order.
     */
    private void requestPhonePermissions() {

        ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.CAMERA},
                phonePermissionRequestCode);
    }

    /**
     * The inner SDK test repeats the caller's, so on older versions the method sends no request
     * and no result arrives.
     */
    private void requestPhonePermissionsWithAnswer() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The order here must match onRequestPermissionsResult, which reads grantResults[0] to
            // grantResults[4] by position.
            ActivityCompat.requestPermissions(SettingsActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_CONTACTS,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.ANSWER_PHONE_CALLS,
                            Manifest.permission.CAMERA
                    },
                    phonePermissionRequestCode);
        }
    }

    /**
     * Each of the three camera-only requests below carries a different code, so the single result
     * handler knows which switch and flag to turn on.
     */
    private void requestCameraPermissionForFlashSms() {

        ActivityCompat.requestPermissions(SettingsActivity.this,
                new String[]{android.Manifest.permission.CAMERA},
                flashSmsPermissionRequestCode);
    }

    private void requestCameraPermissionForScreenFlashSms() {

        ActivityCompat.requestPermissions(SettingsActivity.this,
                new String[]{android.Manifest.permission.CAMERA},
                screenFlashSmsPermissionRequestCode);
    }

    private void requestCameraPermissionForScreenFlashNotify() {

        ActivityCompat.requestPermissions(SettingsActivity.this,
                new String[]{android.Manifest.permission.CAMERA},
                screenFlashNotifyPermissionRequestCode);
    }

    @Override
    public void onBackPressed() {

        // When the interstitial is shown, the activity is finished by the ad's onAdClosed listener
        // set in onCreate; when no ad has loaded, it finishes at once.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, and injection has to run
        // before setupSwitches, which reads preferencesProvider.
        setContentView(R.layout.activity_settings);

        // Dagger fills the two Lazy fields here; any use of preferencesProvider before this line
        // would find it null.
        ApplicationLevelInit.fromActivity(this)
                .getAppComponent()
                .injectSettingsActivity(this);

        interstitialAd = new InterstitialAd(SettingsActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_test_id));
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequestInterstitial);
        // The listener is attached after loadAd, but it only handles onAdClosed, which cannot fire
        // until the ad has been shown from onBackPressed.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        toolbar = findViewById(R.id.settingsToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The toolbar's up arrow finishes directly and does not go through onBackPressed, so it
        // never shows the interstitial.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        adMobBanner = findViewById(R.id.adViewAdmob);
        AdRequest adRequest = new AdRequest.Builder().build();
        adMobBanner.loadAd(adRequest);

        facebookAdContainer = findViewById(R.id.native_facebook);

        flashCallSwitch = findViewById(R.id.flashCall);
        flashSmsSwitch = findViewById(R.id.flashSms);
        screenFlashSmsSwitch = findViewById(R.id.screenFlashSms);
        screenFlashNotifySwitch = findViewById(R.id.screenFlashNotify);
        screenFlashCallSwitch = findViewById(R.id.screenFlashCall);
        notificationToolbarSwitch = findViewById(R.id.notificationToolbar);
        // setupSwitches runs once per activity creation; onResume does not run it again and only
        // clears the notification-based flags.
        setupSwitches();

    }

    @Override
    protected void onDestroy() {

        // Each ad object is checked for null, because onDestroy can run before onResume ever
        // created nativeAd.
        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (adMobBanner != null) {
            adMobBanner.destroy();
        }

        if (interstitialAd != null) {
            // Removing the listener means a close event arriving after destruction no longer calls
            // finish on this activity.
            interstitialAd.setAdListener(null);
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Results are routed by request code alone. Only the phone code looks at grantResults; the
        // three camera codes turn their flag and switch on without reading grantResults.
        switch (requestCode) {
            case phonePermissionRequestCode: {

                // The API 26+ request carries five permissions and the older one four, camera
                // last, and all must be granted. An empty grantResults array, as after a cancelled
                // request, goes to the toast, and the switch goes back off.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED
                            && grantResults[3] == PackageManager.PERMISSION_GRANTED
                            && grantResults[4] == PackageManager.PERMISSION_GRANTED) {

                        // Exceptions from storing the flag or updating the switch are caught and
                        // printed, so the result callback does not crash the activity.
                        try {
                            preferencesProvider.get().setFlashNoti(true);
                            flashCallSwitch.setCheckedImmediately(true);
                            flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                            flashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Only the switch is reset here; the flag was not set when the request
                        // began, so it keeps its earlier false value.
                        flashCallSwitch.setCheckedImmediately(false);
                        Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED
                            && grantResults[3] == PackageManager.PERMISSION_GRANTED) {

                        try {
                            preferencesProvider.get().setFlashNoti(true);
                            flashCallSwitch.setCheckedImmediately(true);
                            flashCallSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                            flashCallSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        flashCallSwitch.setCheckedImmediately(false);
                        Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            }

            // For example, turning flash SMS on while the listener runs without CAMERA requests
            // code 499, and this case then sets the SMS flag and switch on; onResume clears them
            // again if CAMERA is still missing.
            case flashSmsPermissionRequestCode: {

                preferencesProvider.get().setSmsNoti(true);
                flashSmsSwitch.setCheckedImmediately(true);
                flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                flashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                break;
            }

            // Handles the screen flash SMS camera request, code 213, in the same way.
            case screenFlashSmsPermissionRequestCode: {

                preferencesProvider.get().setSmsScreen(true);
                screenFlashSmsSwitch.setCheckedImmediately(true);
                screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                screenFlashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                break;
            }

            // Handles the notification screen flash camera request, code 203, in the same way.
            case screenFlashNotifyPermissionRequestCode: {

                preferencesProvider.get().setFlashNotify(true);
                screenFlashNotifySwitch.setCheckedImmediately(true);
                screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FE344C")));
                screenFlashNotifySwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

                break;
            }

            // Any other code is ignored, so a new permission request needs a case of its own here.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new native ad is requested on every resume, so returning from the system settings
        // screen or a permission dialog also brings a fresh ad.
        loadNativeAd();

        // Trace: the user turns flash SMS on, is sent to listener settings, grants access and
        // comes back; onResume now finds the service running and CAMERA missing, so all three
        // notification-based flags and switches are turned off, and the user turns one on again to
        // get the camera request. When the service is not running, this block changes nothing.
        if (isNotificationServiceRunning() && !hasCameraPermission()) {
            preferencesProvider.get().setSmsNoti(false);
            flashSmsSwitch.setCheckedImmediately(false);
            flashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            flashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            preferencesProvider.get().setSmsScreen(false);
            screenFlashSmsSwitch.setCheckedImmediately(false);
            screenFlashSmsSwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            screenFlashSmsSwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));

            preferencesProvider.get().setFlashNotify(false);
            screenFlashNotifySwitch.setCheckedImmediately(false);
            screenFlashNotifySwitch.setBackColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            screenFlashNotifySwitch.setThumbColor(android.content.res.ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

    }
}
