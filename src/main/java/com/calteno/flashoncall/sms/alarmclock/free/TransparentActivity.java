/*
 * Runs a fixed count of timed steps on a main-thread handler. Each step alternates the flash view
 * between white and clear, and the run after the last step finishes the activity.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen flash for SMS and notifications: the screen turns white and clear a few times over a
 * see-through window, then the activity closes by itself.
 */
public class TransparentActivity extends AppCompatActivity {

    /**
     * With 8 steps at 150 ms, steps 0 to 7 give four white and four clear. The ninth run, 1200 ms
     * after the first, finishes the activity.
     */
    static final int FLASH_STEPS = 8;
    static final long FLASH_INTERVAL = 150;

    View flashView;
    Handler handler = new Handler();
    int step = 0;

    private final Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            if (step >= FLASH_STEPS) {
                finish();
                return;
            }
            // Even steps are white and odd steps clear, so the sequence starts white and ends
            // clear.
            flashView.setBackgroundColor(step % 2 == 0 ? Color.WHITE : Color.TRANSPARENT);
            step++;
            handler.postDelayed(this, FLASH_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_transparent);
        flashView = findViewById(R.id.screenFlash);
        handler.post(flashRunnable);
    }

    @Override
    protected void onDestroy() {
        // Drops a pending step when the activity closes early, e.g. on back, so no step runs on a
        // destroyed activity.
        handler.removeCallbacks(flashRunnable);
        super.onDestroy();
    }
}
