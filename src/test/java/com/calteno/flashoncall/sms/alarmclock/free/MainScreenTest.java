/*
 * Checks the main screen's dialogs, drawer rows and call-screen status label, the about text, and
 * that several screens leave on their first back press. Dialogs are read from MainActivity's
 * private fields through the inherited field helper. Each click's destination is read from the
 * next started activity.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;

import org.junit.Test;

/** The main screen's dialogs and drawer, the about screen, and screens whose back leaves at once. */
public class MainScreenTest extends AppTest {

    @Test
    public void privacyDialogShowsTheAssetText() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.privacyIco).performClick();
        // The dialog is reached through the privacyDialog field. Its text is filled in after the
        // click returns, so waitFor polls for it before the close button is pressed.
        AlertDialog dialog = field(main, "privacyDialog");
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.privacyData);
        waitFor(() -> text.getText().toString().contains("Notification access"));
        dialog.findViewById(R.id.privacyButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsTheExitDialogAndOkOrASecondBackLeaves() {
        MainActivity main = start(MainActivity.class);
        // The first back press only shows the exit dialog; OK then finishes the activity.
        main.onBackPressed();
        AlertDialog exit = field(main, "exitDialog");
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.okText).performClick();
        assertTrue(main.isFinishing());

        main = start(MainActivity.class);
        main.onBackPressed();
        exit = field(main, "exitDialog");
        // Cancel keeps the activity open, and a second back press then leaves without asking
        // again.
        exit.findViewById(R.id.cancelText).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndShowTheCallScreenStatus() {
        MainActivity main = start(MainActivity.class);
        TextView status = main.findViewById(R.id.callScreenT);
        // With nothing granted or stored, the call-screen label reads OFF.
        assertEquals("OFF", status.getText().toString());

        int[] rows = {R.id.drawerSettings, R.id.colorLightText, R.id.ledScrollerText, R.id.aboutText};
        Class<?>[] screens = {SettingsActivity.class, ColorLightActivity.class, LedScrollerActivity.class, AboutUsActivity.class};
        // Rows and screens are matched by index; each click must open its own screen.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
        }

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS, Manifest.permission.READ_EXTERNAL_STORAGE);
        prefs.setCallingStatus(true);
        // A fresh MainActivity, started after the permissions are granted and the status is
        // stored, shows ON. Its rows then open the call-screen and alarm-theme screens.
        main = start(MainActivity.class);
        assertEquals("ON", ((TextView) main.findViewById(R.id.callScreenT)).getText().toString());
        main.findViewById(R.id.callScreenText).performClick();
        assertEquals(CallScreenActivity.class.getName(), nextActivity().getComponent().getClassName());
        main.findViewById(R.id.alarmManagerText).performClick();
        assertEquals(AlarmThemeActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        String text = ((TextView) start(AboutUsActivity.class).findViewById(R.id.aboutVersion)).getText().toString();
        assertTrue(text.contains(app.getString(R.string.app_name)));
        // The version text must hold both the app name and 1.0.
        assertTrue(text.contains("1.0"));
    }

    @Test
    public void adSlotsStayEmptyAndBackLeavesAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Each of the three screens must finish on its first back press; the class's simple name
        // labels any failure.
        for (Class<? extends Activity> screen : new Class[]{SettingsActivity.class, ColorLightActivity.class, MagnifierActivity.class}) {
            Activity activity = start(screen);
            activity.onBackPressed();
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
        AlarmListsActivity alarms = start(AlarmListsActivity.class);
        // The slot view on the alarm list stays empty, with no child views.
        assertEquals(0, ((android.view.ViewGroup) alarms.findViewById(R.id.native_facebook)).getChildCount());
    }
}
