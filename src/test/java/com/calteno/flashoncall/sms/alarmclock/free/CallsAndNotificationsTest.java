/*
 * Drives the app's call, SMS and notification paths under Robolectric. Tests send phone-state
 * broadcasts or post notifications straight to the listener service, then read what the app
 * started through the inherited nextService and nextActivity helpers, moving the main looper's
 * virtual clock where timing matters. The stored preferences set before each broadcast choose the
 * path taken, so every test sets them first. Contacts answers the app's contact lookups, and
 * unwhitePixels draws the window to count how much of a view the white flash leaves visible.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.fServices.BackNotificationService;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.MyTorchLightServiceControler;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.NotificationServ;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.SOSLight_Service;
import com.calteno.flashoncall.sms.alarmclock.free.receivers.IncomiCallReceiver;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kyleduo.switchbutton.SwitchButton;
import com.rd.PageIndicatorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTelephony;

import java.time.Duration;

/** Incoming calls, the call-screen settings, SMS and notification flashes and the toolbar notification. */
public class CallsAndNotificationsTest extends AppTest {

    /** The phone's contacts: one saved contact, Alice, at 5551234. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Matches only on the URI's last path segment, so any lookup ending in 5551234 gives one
         * row and every other number an empty cursor with the asked columns. The single-value row
         * fits only a one-column projection, since MatrixCursor.addRow throws
         * IllegalArgumentException when the value count differs from the column count.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if ("5551234".equals(uri.getLastPathSegment())) {
                cursor.addRow(new Object[]{"Alice"});
            }
            return cursor;
        }

        /**
         * The provider is only read here, so the type and write methods do nothing and report no
         * rows changed.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Sends the system phone-state broadcast with the state and the incoming_number extra, then
     * idles so receivers and whatever they post run before the caller asserts. Callers that need
     * the TelephonyManager shadow's call state to agree set it themselves before calling.
     */
    private void phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra("incoming_number", number));
        idle();
    }

    /** Pixels of the view that the screen shows other than white. */
    private static int unwhitePixels(View view) {
        // Draws the whole window into an ARGB bitmap, then counts non-white pixels only inside the
        // view's window-relative rectangle. The view must lie wholly inside the root, or getPixel
        // throws IllegalArgumentException.
        View root = view.getRootView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int count = 0;
        for (int x = at[0]; x < at[0] + view.getWidth(); x++) {
            for (int y = at[1]; y < at[1] + view.getHeight(); y++) {
                count += screen.getPixel(x, y) == Color.WHITE ? 0 : 1;
            }
        }
        return count;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void incomingCallFlashesAndShowsTheCallerOnTheStoredThemeUntilIdle() {
        // Registers Contacts under the contacts authority so the receiver's name lookup reaches
        // it, and grants the phone-state and contacts permissions before any broadcast.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS);
        prefs.setCallingStatus(true);
        prefs.setFlashNoti(true);
        // Calling screen 2 is the stored theme that the call screen later shows as
        // gif_screenfrag9.
        prefs.setCallingScreen(2);
        prefs.setFlashCallScreen(true);
        // The shadow's call state is set to ringing with the same number the broadcast carries, so
        // both sources agree.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");

        // The torch starts at once, but the call screen waits. No activity is open yet, and only
        // after 850 ms of virtual main-looper time does it open, carrying the name found through
        // Contacts.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5551234");
        assertEquals("Turn On", nextService(MyTorchLightServiceControler.class).getAction());
        assertNull(nextActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(850));
        Intent call = nextActivity();
        assertEquals(CustomCallingScreen.class.getName(), call.getComponent().getClassName());
        assertEquals("Alice", call.getStringExtra("callingName"));

        CustomCallingScreen screen = start(CustomCallingScreen.class, call);
        assertEquals("Alice", ((TextView) screen.findViewById(R.id.callerName)).getText().toString());
        assertEquals("5551234", ((TextView) screen.findViewById(R.id.callerNumber)).getText().toString());
        assertTrue(((SimpleDraweeView) screen.findViewById(R.id.dancingImage)).getController().getUri().toString()
                .endsWith("gif_screenfrag9"));
        ColorDrawable flash = (ColorDrawable) screen.findViewById(R.id.screenFlash).getBackground();
        assertEquals(Color.WHITE, flash.getColor());
        // The caller and both buttons stay in sight through the flash.
        for (int id : new int[]{R.id.callerName, R.id.callAccept, R.id.callDecline}) {
            View shown = screen.findViewById(id);
            // More than half of each view's pixels must be non-white while the white flash
            // background is up. For a 200 by 50 view that is over 5000 pixels, with integer
            // division rounding the half down.
            assertTrue(unwhitePixels(shown) > shown.getWidth() * shown.getHeight() / 2);
        }
        // 300 ms later the flash background has turned transparent, so the flash is a timed blink
        // and not a lasting fill.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) screen.findViewById(R.id.screenFlash).getBackground()).getColor());

        running(MyTorchLightServiceControler.class);
        // With the torch service running, the idle state both finishes the call screen and sends
        // the torch Turn Off.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5551234");
        assertTrue(screen.isFinishing());
        assertEquals("Turn Off", nextService(MyTorchLightServiceControler.class).getAction());

        // getContactName is called directly. A saved number gives the contact's name, and an
        // unknown number falls back to the number itself.
        IncomiCallReceiver receiver = new IncomiCallReceiver();
        assertEquals("Alice", receiver.getContactName(app, "5551234"));
        assertEquals("5550000", receiver.getContactName(app, "5550000"));
    }

    @Test
    public void withTheCallingScreenOffACallAfterAnAnsweredOneBlinksTheTorchAgain() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        prefs.setFlashNoti(true);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        // The rounds run in a fixed order, first answered and then missed. The second round's
        // count depends on the listener the first round left, so the order cannot be swapped.
        for (boolean answered : new boolean[]{true, false}) {
            running();
            phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550000");
            phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550000");
            int starts = 0;
            // Drains every torch start the ring produced, checking that each one is Turn On and
            // counting them.
            for (Intent start; (start = nextService(MyTorchLightServiceControler.class)) != null; starts++) {
                assertEquals("Turn On", start.getAction());
            }
            // This broadcast's listener, and on a later call the one the last broadcast left; no
            // older listener is still there to hear it.
            assertEquals(answered ? 1 : 2, starts);
            running(MyTorchLightServiceControler.class);
            // Only the first round goes off-hook before idle, yet both rounds must end with a Turn
            // Off.
            if (answered) {
                phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550000");
                phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550000");
            }
            phone.setCallState(TelephonyManager.CALL_STATE_IDLE, "5550000");
            phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5550000");
            assertEquals("Turn Off", nextService(MyTorchLightServiceControler.class).getAction());
        }
    }

    @Test
    public void withFlashOnCallOffNoTorchStartsAndDeclineClosesTheScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Flash on call is never switched on in this test, so a ringing broadcast starts no torch
        // service even with the phone-state permission granted.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550000");
        assertNull(nextService(MyTorchLightServiceControler.class));

        // Started with only callingNumber and no callingName, the screen hides the caller-name
        // view; decline then finishes it.
        CustomCallingScreen screen = start(CustomCallingScreen.class, new Intent().putExtra("callingNumber", "5550000"));
        assertEquals(TextView.GONE, screen.findViewById(R.id.callerName).getVisibility());
        screen.findViewById(R.id.callDecline).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void callScreenSwitchNeedsPermissionsAndApplyStoresThePage() {
        // Switching on without the call permissions is undone: nothing is stored, the switch flips
        // back, and a permission request is made.
        CallScreenActivity settings = start(CallScreenActivity.class);
        SwitchButton callerSwitch = settings.findViewById(R.id.callerSwitch);
        callerSwitch.setChecked(true);
        assertFalse(prefs.isCallingStatus());
        assertFalse(callerSwitch.isChecked());
        assertNotNull(shadowOf(settings).getLastRequestedPermission());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        // Once all four permissions are granted, the same switch stores the calling status.
        callerSwitch.setChecked(true);
        assertTrue(prefs.isCallingStatus());

        // The indicator follows the pager only after an idle. Apply then stores the pager's
        // current item as the calling screen, the same value 2 that the incoming-call test reads.
        ViewPager pager = settings.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        idle();
        assertEquals(2, ((PageIndicatorView) settings.findViewById(R.id.pageIndicatorView)).getSelection());
        settings.findViewById(R.id.applyText).performClick();
        assertEquals(2, prefs.getCallingScreen());
    }

    /**
     * Builds a posted notification with the given package as both package and op package, id 1, no
     * tag, an empty Notification and the current user. That is enough for the listener to tell
     * senders apart by package.
     */
    private static StatusBarNotification posted(String packageName) {
        return new StatusBarNotification(packageName, packageName, 1, null, 0, 0, 0, new Notification(),
                Process.myUserHandle(), 0L);
    }

    @Test
    public void smsBlinksTheFlashAndOtherNotificationsFlashTheScreenWhenAskedTo() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Makes com.example.sms the default SMS app, so only posts from that package take the SMS
        // path.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.sms");
        prefs.setSmsNoti(true);
        prefs.setSmsScreen(true);
        // The listener is started directly and its callback is called by hand, with no system
        // binding.
        NotificationServ listener = startService(NotificationServ.class, new Intent());

        // The foreground notification's content PendingIntent must be immutable.
        assertTrue(shadowOf(shadowOf(listener).getLastForegroundNotification().contentIntent).isImmutable());
        listener.onNotificationPosted(posted("com.example.sms"));
        // The camera field is set only after onNotificationPosted returns, so waitFor polls it.
        // The wake lock is a static field, read through the class, and must be held at that point.
        waitFor(() -> field(listener, "camera") != null);
        assertTrue(((PowerManager.WakeLock) field(NotificationServ.class, "wakeLock")).isHeld());
        assertEquals(TransparentActivity.class.getName(), nextActivity().getComponent().getClassName());

        // A non-SMS package flashes the screen only once flashNotify is set: the same post opens
        // nothing before it and opens TransparentActivity after.
        listener.onNotificationPosted(posted("com.example.chat"));
        assertNull(nextActivity());
        prefs.setFlashNotify(true);
        listener.onNotificationPosted(posted("com.example.chat"));
        assertEquals(TransparentActivity.class.getName(), nextActivity().getComponent().getClassName());

        TransparentActivity flash = start(TransparentActivity.class);
        assertEquals(Color.WHITE, ((ColorDrawable) flash.findViewById(R.id.screenFlash).getBackground()).getColor());
        // The flash starts white and the activity finishes itself within two seconds of virtual
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(flash.isFinishing());
    }

    /**
     * Reads what the shadow NotificationManager holds under id 63. It is read again after each
     * broadcast because the service may post a new notification.
     */
    private Notification toolbarNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(63);
    }

    @Test
    public void toolbarNotificationsBulbTogglesTheTorchAndSos() {
        startService(BackNotificationService.class, new Intent());
        idle();
        assertNotNull(toolbarNotification().contentView);
        // Action 1 is the bulb. Its PendingIntent is immutable and its saved intent is limited to
        // the app's own package.
        PendingIntent bulb = toolbarNotification().actions[1].actionIntent;
        assertTrue(shadowOf(bulb).isImmutable());
        assertEquals(app.getPackageName(), shadowOf(bulb).getSavedIntent().getPackage());

        // com.flashBulb acts on what is running. With nothing running it turns the torch on and
        // posts the notification with the new_custom_notification layout. A running torch gets
        // Turn Off, and a running SOSLight_Service is stopped instead, with nothing sent to the
        // torch.
        app.sendBroadcast(new Intent("com.flashBulb"));
        idle();
        assertEquals("Turn On", nextService(MyTorchLightServiceControler.class).getAction());
        assertEquals(R.layout.new_custom_notification, toolbarNotification().contentView.getLayoutId());

        running(MyTorchLightServiceControler.class);
        app.sendBroadcast(new Intent("com.flashBulb"));
        idle();
        assertEquals("Turn Off", nextService(MyTorchLightServiceControler.class).getAction());

        running(SOSLight_Service.class);
        app.sendBroadcast(new Intent("com.flashBulb"));
        idle();
        assertEquals("Turn Off", nextService(SOSLight_Service.class).getAction());
        assertNull(nextService(MyTorchLightServiceControler.class));
    }
}
