/*
 * Walks the user through turning on the notification listener and granting the phone, contacts and
 * camera permissions, then hands off to SplashScreen from the permission result callback. onCreate
 * injects the preferences and plays the intro animation. The allow button sends the user to the
 * notification access settings until NotificationServ appears among running services, and only
 * then asks for permissions. The result callback writes the granted features into AppPreferences,
 * reading grantResults by index, so each index must match the order of the array used for that API
 * level.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import javax.inject.Inject;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Request code passed with both permission requests; the system hands it back to
     * onRequestPermissionsResult as requestCode.
     */
    final int permissionRequestCode = 996;
    /**
     * Wrapped in dagger.Lazy, so AppPreferences is only built on the first get() call, which
     * happens in the permission result callback after injection in onCreate.
     */
    @Inject
    dagger.Lazy<AppPreferences> appSettings;

    private void onAllowClick(View view){
        // The listener service check comes first; if every permission is already granted, the
        // click does nothing more.
        if (isNotificationServiceRunning()) {
            if (!hasAllPermissions()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requestPermissionsO();
                else requestPermissionsLegacy();
            }
        } else {
            // Opens the system notification access screen; the user must enable the listener there
            // before a later click can reach the permission request.
            startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), 10);
        }
    }
    private boolean isNotificationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null)
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (NotificationServ.class.getName().equals(service.service.getClassName())) return true;
            }
        return false;
    }
    /**
     * Checks five permissions, including ANSWER_PHONE_CALLS, and returns false at the first one
     * that is not granted.
     */
    private boolean hasAllPermissions() {
        //for all permission in one flow
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionsLegacy() {
        // The array order fixes the grantResults indices read in the API 23 to 25 branch: 0 phone
        // state, 1 contacts, 2 call, 3 camera.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA}, permissionRequestCode);
    }
    private void requestPermissionsO() {
        // Inserts ANSWER_PHONE_CALLS at index 3, which moves camera to index 4 in the grantResults
        // read by the O branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.CAMERA}, permissionRequestCode);
    }


    private void startIntroAnimations() {
        Animation firstAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_first_cache);
        Animation secondAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.permis_second_cache);
        Animation thirdAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.permis_third_cache);
        Animation fourthAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.permis_fourth_cache);
        Animation fifthAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_fifth_cache);
        Animation sixthAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.move_sixth_cache);
        findViewById(R.id.one).setAnimation(firstAnimation);
        findViewById(R.id.two).setAnimation(secondAnimation);
        // Views two and three share one Animation instance, so they run with identical timing.
        findViewById(R.id.three).setAnimation(secondAnimation);
        findViewById(R.id.four).setAnimation(thirdAnimation);
        findViewById(R.id.five).setAnimation(fourthAnimation);
        findViewById(R.id.six).setAnimation(fifthAnimation);
        findViewById(R.id.btn_allow).setAnimation(sixthAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.noti_permission_start);
        // Injection must run before any appSettings access, so it comes ahead of wiring the button
        // that leads to the permission callback.
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectPermissionActivity(this);
        startIntroAnimations();
        findViewById(R.id.btn_allow).setOnClickListener(view -> onAllowClick(view));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For example, on API 26 with camera denied, grantResults[4] is not granted, so
            // calling status stays unset, but the user still goes on to SplashScreen.
            if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED &&
                    grantResults[1] == PERMISSION_GRANTED &&
                    grantResults[2] == PERMISSION_GRANTED &&
                    grantResults[3] == PERMISSION_GRANTED &&
                    grantResults[4] == PERMISSION_GRANTED) {
                appSettings.get().setCallingStatus(true);
                intent = new Intent(this, SplashScreen.class);
            } else {
                intent = new Intent(this, SplashScreen.class);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            appSettings.get().setCallingStatus(true);
            appSettings.get().setFlashNoti(true);
            intent = new Intent(this, SplashScreen.class);
        } else {
            // This branch sets both the calling status and flash notification flags, while the O
            // branch sets calling status alone.
            if (grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED &&
                    grantResults[1] == PERMISSION_GRANTED &&
                    grantResults[2] == PERMISSION_GRANTED &&
                    grantResults[3] == PERMISSION_GRANTED) {
                appSettings.get().setCallingStatus(true);
                appSettings.get().setFlashNoti(true);
                intent = new Intent(this, SplashScreen.class);
            } else {
                intent = new Intent(this, SplashScreen.class);
            }
        }
        startActivity(intent);
        // finish removes this screen, so going back from SplashScreen does not return here.
        finish();
    }

}
