/*
 * Checks that each settings switch stores its flag only when its precondition holds, and that a
 * later visit clears flags whose precondition is gone. The camera permission decides flash on
 * call. Whether the notification-listener service is running, set through the inherited running
 * helper, decides whether the SMS and notification flags last.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.calteno.flashoncall.sms.alarmclock.free.fServices.BackNotificationService;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Test;

import java.util.Arrays;

/** The settings switches, what each stores and the preconditions they are held to. */
public class SettingsTest extends AppTest {

    private SwitchButton switchOf(SettingsActivity settings, int id) {
        return settings.findViewById(id);
    }

    @Test
    public void flashOnCallNeedsTheCameraAndNotificationSwitchesNeedTheListener() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Without CAMERA, the flash-call switch stores nothing and requests permissions with code
        // 498, CAMERA among them.
        switchOf(settings, R.id.flashCall).setChecked(true);
        assertFalse(prefs.isFlashNoti());
        assertEquals(498, shadowOf(settings).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(shadowOf(settings).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));

        // The SMS switch stores its flag at once, but with the listener not running it also opens
        // the notification-listener settings.
        switchOf(settings, R.id.flashSms).setChecked(true);
        assertTrue(prefs.isSmsNoti());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", nextActivity().getAction());
        switchOf(settings, R.id.screenFlashCall).setChecked(true);
        assertTrue(prefs.isFlashCallScreen());

        // Stored flags whose precondition is gone are cleared on the next visit.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        settings = start(SettingsActivity.class);
        // The listener is still not running, so the new visit clears the SMS flag and unchecks the
        // switch, while the screen-flash-on-call flag stays.
        assertFalse(prefs.isSmsNoti());
        assertFalse(switchOf(settings, R.id.flashSms).isChecked());
        assertTrue(switchOf(settings, R.id.screenFlashCall).isChecked());
        switchOf(settings, R.id.flashCall).setChecked(true);
        assertTrue(prefs.isFlashNoti());

        running(NotificationServ.class);
        // With the listener running, the notification screen-flash switch stores its flag, and a
        // later visit shows it checked.
        settings = start(SettingsActivity.class);
        switchOf(settings, R.id.screenFlashNotify).setChecked(true);
        assertTrue(prefs.isFlashNotify());
        assertTrue(switchOf(start(SettingsActivity.class), R.id.screenFlashNotify).isChecked());
    }

    @Test
    public void toolbarSwitchStartsAndStopsTheNotificationService() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Opening settings starts the toolbar service; unchecking the switch stores false and
        // stops the service.
        assertNotNull(nextService(BackNotificationService.class));
        running(BackNotificationService.class);
        switchOf(settings, R.id.notificationToolbar).setChecked(false);
        assertFalse(prefs.isNotiToolbar());
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(BackNotificationService.class.getName(), stopped.getComponent().getClassName());

        // running() is called with no classes before the switch goes back on; checking it then
        // stores true and starts the service again.
        running();
        switchOf(settings, R.id.notificationToolbar).setChecked(true);
        assertTrue(prefs.isNotiToolbar());
        assertNotNull(nextService(BackNotificationService.class));
    }
}
