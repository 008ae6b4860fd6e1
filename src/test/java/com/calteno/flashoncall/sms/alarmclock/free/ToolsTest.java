/*
 * Exercises the LED scroller and its full-screen display, the camera magnifier and the
 * colour-light screens through their views. The LED test chains scroller, stored preferences and
 * display: a view click stores text and colour and starts the display with the colour as an extra,
 * and a new scroller restores both from storage. The magnifier test sets camera parameters by hand
 * before zooming. The colour-light test checks the pager's page animations and the display's
 * double-tap close.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import org.junit.Test;

/** LED scroller and display, magnifier, colour light. */
public class ToolsTest extends AppTest {

    @Test
    public void ledTextAndColourScrollFullScreenAndAreRestored() {
        LedScrollerActivity scroller = start(LedScrollerActivity.class);
        ScrollTextView preview = scroller.findViewById(R.id.scrollingText);
        ((EditText) scroller.findViewById(R.id.changingText)).setText("HELLO");
        // Typing appears in the preview at once, and the green swatch sets #00A651 as its text
        // colour.
        assertEquals("HELLO", preview.getText().toString());
        scroller.findViewById(R.id.led_green).performClick();
        assertEquals(Color.parseColor("#00A651"), preview.getCurrentTextColor());
        // Play sets the activity's playState to 1.
        scroller.findViewById(R.id.ledPlay).performClick();
        assertEquals(1, scroller.playState);

        // Viewing stores the text and colour and passes the colour as selectedColor. The display
        // shows both, and a tap on its root finishes it.
        scroller.findViewById(R.id.ledView).performClick();
        assertEquals("HELLO", prefs.getLedText());
        assertEquals("#00A651", prefs.getLedColor());
        Intent view = nextActivity();
        assertEquals("#00A651", view.getStringExtra("selectedColor"));
        LedDisplayActivity display = start(LedDisplayActivity.class, view);
        ScrollTextView text = display.findViewById(R.id.ledDisplayText);
        assertEquals("HELLO", text.getText().toString());
        assertEquals(Color.parseColor("#00A651"), text.getCurrentTextColor());
        assertEquals(View.VISIBLE, text.getVisibility());
        display.findViewById(R.id.ledDisplayRoot).performClick();
        assertTrue(display.isFinishing());

        LedScrollerActivity again = start(LedScrollerActivity.class);
        ScrollTextView restored = again.findViewById(R.id.scrollingText);
        assertEquals("HELLO", restored.getText().toString());
        assertEquals(Color.parseColor("#00A651"), restored.getCurrentTextColor());
        // Viewed again without a new pick, the restored colour is shown and stays stored.
        again.findViewById(R.id.ledView).performClick();
        assertEquals(Color.parseColor("#00A651"), displayedColour());
        assertEquals(Color.parseColor("#00A651"),
                ((ScrollTextView) start(LedScrollerActivity.class).findViewById(R.id.scrollingText)).getCurrentTextColor());
        // Each new swatch pick replaces the colour the next view shows: red #ED1C24, then cream
        // #FFFDD0.
        again.findViewById(R.id.led_red).performClick();
        again.findViewById(R.id.ledView).performClick();
        assertEquals(Color.parseColor("#ED1C24"), displayedColour());
        again.findViewById(R.id.led_cream).performClick();
        again.findViewById(R.id.ledView).performClick();
        assertEquals(Color.parseColor("#FFFDD0"), displayedColour());
    }

    private int displayedColour() {
        // Starts the display from the next started intent, so each call uses up one intent and
        // must follow one ledView click.
        return ((ScrollTextView) start(LedDisplayActivity.class, nextActivity()).findViewById(R.id.ledDisplayText)).getCurrentTextColor();
    }

    @Test
    public void magnifierShowsThePreviewAndZoomsThreeStepsPerNotch() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MagnifierActivity magnifier = start(MagnifierActivity.class);
        // The preview is up once the placeholder circle is gone; only then is the camera field
        // read.
        waitFor(() -> magnifier.findViewById(R.id.defaultCircle).getVisibility() == View.GONE);
        Camera camera = magnifier.camera;
        Camera.Parameters params = camera.getParameters();
        // The camera's parameters are set by hand to report zoom support with a maximum of 30
        // before the seek bar moves.
        params.set("zoom-supported", "true");
        params.set("max-zoom", "30");
        camera.setParameters(params);

        ((SeekBar) magnifier.findViewById(R.id.magSeekbar)).setProgress(4);
        // Progress 4 gives zoom 12, that is three zoom steps per notch.
        assertEquals(12, camera.getParameters().getZoom());

        // Sent to the background and back: the surface goes and comes again.
        magnifier.surfaceDestroyed(magnifier.surfaceHolder);
        magnifier.surfaceCreated(magnifier.surfaceHolder);
        magnifier.surfaceChanged(magnifier.surfaceHolder, 0, 352, 288);
        // After the surface is recreated at 352 by 288, the magnifier holds a camera again.
        assertNotNull(magnifier.camera);
    }

    @Test
    public void colourLightTabBecomesTheDisplayModeAndDoubleTapCloses() {
        ColorLightActivity colours = start(ColorLightActivity.class);
        TabLayout tabs = colours.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        // Slow motion and flasher animate their pages again when the pager makes them anew.
        for (int tab : new int[]{3, 0, 3}) {
            tabs.getTabAt(tab).select();
            // Tab 0 shows relSlomoBackground and tab 3 shows relFlasherBackground; going back to
            // tab 3 after tab 0 checks the rebuilt flasher page.
            int page = tab == 0 ? R.id.relSlomoBackground : R.id.relFlasherBackground;
            waitFor(() -> colours.findViewById(page).getAnimation() != null);
        }
        tabs.getTabAt(1).select();
        idle();
        // With tab 1 chosen, preview opens the display with colorLightDisplay set to 1, which
        // shows the disco background and hides slow motion.
        colours.findViewById(R.id.colorLightPreview).performClick();
        Intent show = nextActivity();
        assertEquals(1, show.getIntExtra("colorLightDisplay", -1));

        ColorLightDisplay display = start(ColorLightDisplay.class, show);
        assertEquals(View.VISIBLE, display.findViewById(R.id.relDiscoBackground).getVisibility());
        assertEquals(View.GONE, display.findViewById(R.id.relSlomoBackground).getVisibility());
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at the same point, each a down with an up 20 ms later, count as a
        // double tap and close the display.
        for (long at : new long[]{t, t + 100}) {
            display.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            display.dispatchTouchEvent(MotionEvent.obtain(at, at + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertTrue(display.isFinishing());
    }
}
