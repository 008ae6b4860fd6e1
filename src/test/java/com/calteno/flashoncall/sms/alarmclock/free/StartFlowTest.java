/*
 * Follows a first start through splash, terms and the permission screen, then a later start that
 * goes from the terms screen straight to main. The second test covers the permission screen
 * without notification access and with one permission denied.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;

import org.junit.Test;

/** Launcher, terms on the first start, the permission screen and the way to the main screen. */
public class StartFlowTest extends AppTest {

    private void assertOpens(Class<?> screen) {
        assertEquals(screen.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsTermsAndPermissionsThenLaterStartsGoStraightToMain() {
        start(SplashScreen.class);
        // On a first start, splash opens the terms, whose text mentions Camera.
        assertOpens(TermsAndConditions.class);
        TermsAndConditions terms = start(TermsAndConditions.class);
        assertTrue(((TextView) terms.findViewById(R.id.termsText)).getText().toString().contains("Camera"));

        terms.findViewById(R.id.acceptTerms).performClick();
        // Accepting leaves isFirstTime true and moves on to the permission screen.
        assertTrue(prefs.isFirstTime());
        assertOpens(PermissionActivity.class);

        // With the listener running, allow asks for five permissions. Granting all of them stores
        // the calling status, reopens splash and finishes the screen.
        running(NotificationServ.class);
        PermissionActivity permissions = start(PermissionActivity.class);
        permissions.findViewById(R.id.btn_allow).performClick();
        String[] asked = shadowOf(permissions).getLastRequestedPermission().requestedPermissions;
        assertEquals(5, asked.length);
        permissions.onRequestPermissionsResult(996, asked, new int[asked.length]);
        assertTrue(prefs.isCallingStatus());
        assertOpens(SplashScreen.class);
        assertTrue(permissions.isFinishing());

        // The later start still passes through the terms screen, which now finishes at once and
        // opens main.
        start(SplashScreen.class);
        assertOpens(TermsAndConditions.class);
        assertTrue(start(TermsAndConditions.class).isFinishing());
        assertOpens(MainActivity.class);
    }

    @Test
    public void permissionScreenAsksForNotificationAccessFirstAndStoresNothingOnDenial() {
        PermissionActivity permissions = start(PermissionActivity.class);
        permissions.findViewById(R.id.btn_allow).performClick();
        // Without the listener running, allow first opens the notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextActivity().getAction());

        int[] denied = {0, 0, PackageManager.PERMISSION_DENIED, 0, 0};
        // One denied result among five is enough for nothing to be stored; splash opens either
        // way.
        permissions.onRequestPermissionsResult(996, new String[5], denied);
        assertFalse(prefs.isCallingStatus());
        assertOpens(SplashScreen.class);
    }
}
