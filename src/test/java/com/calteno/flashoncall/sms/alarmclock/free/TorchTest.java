/*
 * Drives the torch through clicks on MainActivity and swipes on its speed picker, then checks what
 * the started services do to the camera. The flash-missing test opens the screen and clicks On
 * itself; the other tests start from torchOn. torchOn clicks On, starts
 * MyTorchLightServiceControler from the intent the screen queued, and waits for the camera's flash
 * mode to reach torch. Blinking is sampled in real time: flashStatesOver collects flashOn every 20
 * ms, so a steady light gives one state and a blinking one gives two. SOS tests follow the same
 * pattern with SOSLight_Service and its flash modes.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.calteno.flashoncall.sms.alarmclock.free.events.AlarmSettings;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.MyTorchLightServiceControler;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.SOSLight_Service;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Torch on and off, blink speeds and SOS, from the main screen to the camera. */
public class TorchTest extends AppTest {

    MainActivity main;

    /**
     * Runs before each test, so every screen and service starts with CAMERA granted on the
     * application shadow.
     */
    @Before
    public void grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Starts the service the main screen asked for. */
    private <S extends Service> S startService(Class<S> type, String action) {
        Intent intent = nextService(type);
        // A mismatch fails the test here, for example a queued Turn Off where Turn On was
        // expected.
        assertEquals(action, intent.getAction());
        return startService(type, intent);
    }

    private static String flashMode(Service service) {
        Camera camera = field(service, "camera");
        // A null camera gives null rather than a mode, which is how the Turn Off test tells that
        // the camera was let go.
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    /** The flash states seen over the given time. */
    private static Set<Boolean> flashStatesOver(long millis) throws InterruptedException {
        Set<Boolean> seen = new HashSet<>();
        // Uses wall-clock time and Thread.sleep, so the blinking runs for real; each pass records
        // flashOn, which is read from the class rather than an instance, then calls idle. A 700 ms
        // span gives about 35 samples.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            seen.add(field(MyTorchLightServiceControler.class, "flashOn"));
            idle();
            Thread.sleep(20);
        }
        return seen;
    }

    private MyTorchLightServiceControler torchOn() {
        main = start(MainActivity.class);
        main.findViewById(R.id.light_btnOn).performClick();
        MyTorchLightServiceControler torch = startService(MyTorchLightServiceControler.class, "Turn On");
        waitFor(() -> Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode(torch)));
        running(MyTorchLightServiceControler.class);
        return torch;
    }

    private static boolean wakeLockHeld(Object owner) {
        // Takes either a service instance or a class, as the torch and SOS tests pass one or the
        // other.
        return ((PowerManager.WakeLock) field(owner, "wakeLock")).isHeld();
    }

    @Test
    public void torchTurnsOnAndOff() {
        MyTorchLightServiceControler torch = torchOn();
        assertTrue(main.findViewById(R.id.bulbImageOn).isShown());
        assertTrue(wakeLockHeld(MyTorchLightServiceControler.class));

        main.findViewById(R.id.light_btnOff).performClick();
        Intent off = nextService(MyTorchLightServiceControler.class);
        assertEquals("Turn Off", off.getAction());
        // Delivers Turn Off straight to the running instance, so the same torch is then checked
        // for a null mode and a self stop.
        torch.onStartCommand(off, 0, 2);
        assertNull(flashMode(torch));
        assertTrue(shadowOf(torch).isStoppedBySelf());
        assertTrue(main.findViewById(R.id.bulbImageOff).isShown());
        assertFalse(wakeLockHeld(MyTorchLightServiceControler.class));
    }

    @Test
    public void fastSpeedPickedTwiceBlinksOnceOverAndTurnOffEndsIt() throws InterruptedException {
        MyTorchLightServiceControler torch = torchOn();
        // Posts the same fast setting twice before the mode is read, so a second timer started for
        // a repeated pick would show up after Turn Off.
        for (int i = 0; i < 2; i++) {
            AlarmSettings fast = new AlarmSettings();
            fast.setDelay(2);
            EventBus.getDefault().postSticky(fast);
        }
        waitFor(() -> (Integer) field(torch, "mode") == 2);
        Thread.sleep(300);
        torch.onStartCommand(new Intent("Turn Off"), 0, 2);
        // The 100 ms pause lets broadcasts already sent before Turn Off land, and then be cleared,
        // so only those from the last 500 ms are checked.
        Thread.sleep(100);
        shadowOf(app).clearBroadcastIntents();
        Thread.sleep(500);
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            assertFalse("a blink timer outlived Turn Off", "infinityWar".equals(sent.getAction()));
        }
    }

    @Test
    public void withoutFlashTheTorchDoesNotStart() {
        // With no flash feature, the click must end in the toast and queue no service intent.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        main = start(MainActivity.class);
        main.findViewById(R.id.light_btnOn).performClick();
        assertEquals("Your device doesn't support flash!!!", ShadowToast.getTextOfLatestToast());
        assertNull(nextService(MyTorchLightServiceControler.class));
    }

    /** A slow swipe across the picker by dx, then the frames of its snap. */
    private static void swipe(View picker, int dx) {
        int x = picker.getWidth() / 2, y = picker.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves one tenth of dx every 30 ms; dx = -200 goes -20, -40 … -200 over 300 ms, and the
        // up comes 300 ms later at the same x.
        for (int step = 1; step <= 10; step++) {
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 30, MotionEvent.ACTION_MOVE, x + dx * step / 10, y, 0));
        }
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        // Runs the main looper for a second so the snap scroll ends and the picker settles on a
        // current item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void speedPickerSwipedToThreeOneAndTwoBlinksFastStaysSteadyAndBlinksSlow() throws InterruptedException {
        MyTorchLightServiceControler torch = torchOn();
        DiscreteScrollView picker = main.findViewById(R.id.scroller_picker);
        // The first child's width is the unit of a one-item swipe.
        int item = picker.getChildAt(0).getWidth();
        assertEquals("steady", 1, flashStatesOver(700).size());

        // Swiping left moves to later items: from 0, two items left reaches 2, two right returns
        // to 0, and one left reaches 1. The torch's mode must then equal the position.
        int[] swipes = {-2 * item, 2 * item, -item};
        int[] positions = {2, 0, 1};
        // Position 2 blinks fast enough to show both states within 600 ms, 0 stays steady over 700
        // ms, and 1 needs 1500 ms to show both.
        long[] spans = {600, 700, 1500};
        int[] states = {2, 1, 2};
        for (int i = 0; i < swipes.length; i++) {
            swipe(picker, swipes[i]);
            assertEquals(positions[i], picker.getCurrentItem());
            // Copied into an effectively final local so that the lambda can use it.
            int position = positions[i];
            waitFor(() -> (Integer) field(torch, "mode") == position);
            assertEquals(states[i], flashStatesOver(spans[i]).size());
        }
    }

    @Test
    public void sosBlinksAndSwitchesBackToTheTorch() throws InterruptedException {
        torchOn();
        main.findViewById(R.id.sosIDOff).performClick();
        // Turning SOS on first queues Turn Off for the torch; the main looper then runs for 250 ms
        // before the SOS intent is taken.
        assertEquals("Turn Off", nextService(MyTorchLightServiceControler.class).getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        SOSLight_Service sos = startService(SOSLight_Service.class, "Turn On");
        assertTrue(wakeLockHeld(sos));
        // Checks that the foreground notification's content PendingIntent is immutable.
        assertTrue(shadowOf(shadowOf(sos).getLastForegroundNotification().contentIntent).isImmutable());
        // Same sampling as flashStatesOver, but of the SOS camera's flash mode; both torch and off
        // must be seen within one second.
        Set<String> modes = new HashSet<>();
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            modes.add(flashMode(sos));
            idle();
            Thread.sleep(20);
        }
        assertTrue(modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
        assertTrue(modes.contains(Camera.Parameters.FLASH_MODE_OFF));

        running(SOSLight_Service.class);
        // A second click stops SOS, and after 350 ms of the main looper the torch is asked to turn
        // on again, while the screen stays open.
        main.findViewById(R.id.sosIDOff).performClick();
        assertEquals("Turn Off", nextService(SOSLight_Service.class).getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent torch = nextService(MyTorchLightServiceControler.class);
        assertEquals("Turn On", torch.getAction());
        assertFalse(main.isFinishing());
    }
}
