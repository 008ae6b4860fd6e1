/*
 * Full-screen light show opened from ColorLightActivity, where the int extra "colorLightDisplay"
 * picks one of four modes. Each mode is driven by a java.util.Timer whose ticks run on a
 * background thread and pass every view change to the UI thread through runOnUiThread. The window
 * shows over the lock screen, keeps the screen on and hides the system bars. A double tap anywhere
 * closes it, and onDestroy cancels the timer.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ColorLightDisplay extends AppCompatActivity {
    GestureDetector gestureDetector;
    RelativeLayout slomoBackground,discoBackground;
    /**
     * A flag the timer thread reads and the UI runnables set. In the two animation modes it
     * records that the animation has started; in the alternating mode it says which color comes
     * next.
     */
    int phase=0;
    /**
     * Channel values picked on the timer thread and read by the UI runnable in the random colors
     * mode.
     */
    int red,green,blue;
    /**
     * Holds the one timer started by the chosen mode, or stays null when no mode matched.
     */
    Timer timer;
    Random random;

    /**
     * Immersive sticky mode keeps the bars hidden, showing them only briefly after a swipe from
     * the screen edge.
     */
    private void hideSystemUi() {
        if ( getWindow() != null ) {
            getWindow().getDecorView( ).setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
        }
    }

    /**
     * Ticks every 100 ms after a 10 ms delay. While phase is 0, a tick posts a runnable that
     * starts the slow motion animation and sets phase to 1. After that, ticks post nothing, and
     * the timer idles until onDestroy.
     */
    private void startSlomoAnimation(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (phase == 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Animation animation = AnimationUtils.loadAnimation(ColorLightDisplay.this,R.anim.slomoanimation);
                            slomoBackground.startAnimation(animation);
                            phase=1;
                        }
                    });
                }
            }
        },10,100);
    }

    /**
     * Every 90 ms this picks each channel in 0..255 (nextInt(256) never returns 256) and paints
     * discoBackground with it at full opacity. For example, draws of 12, 200 and 7 give an opaque
     * color with those red, green and blue values.
     */
    private void startDiscoColors(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                red = random.nextInt(256);
                green = random.nextInt(256);
                blue = random.nextInt(256);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        discoBackground.setBackgroundColor(Color.argb(255, red, green, blue));

                    }
                });
            }
        },10,90);
    }

    /**
     * Flips between two fixed colors every 90 ms. With phase 0 a tick paints the first color and
     * sets phase to 1; the next tick paints the second and sets phase back to 0. The flip happens
     * inside the UI runnable, so each tick reads the phase left by the last runnable that has run.
     */
    private void startAlternatingColors(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (phase == 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            discoBackground.setBackgroundColor(Color.parseColor("#DD2C00"));
                            phase = 1;
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            discoBackground.setBackgroundColor(Color.parseColor("#E1BEE7"));
                            phase = 0;
                        }
                    });
                }
            }
        },10,90);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before normal dispatch, so a double tap is caught even
        // where a child view consumes the events.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Same scheme as startSlomoAnimation, but it starts the flasher animation instead.
     */
    public void startFlasherAnimation(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (phase == 0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Animation animation = AnimationUtils.loadAnimation(ColorLightDisplay.this,R.anim.flasheranimation);
                            slomoBackground.startAnimation(animation);
                            phase=1;
                        }
                    });
                }
            }
        },10,100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ( getWindow() != null ) {
            // These flags let the light show appear over the lock screen, turn the display on and
            // keep it on while the activity is visible.
            getWindow().addFlags( WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            );
        }
        setContentView(R.layout.activity_color_light_display);
        hideSystemUi();

        ApplicationLevelInit.fromActivity(this).getAppComponent().injectColorLightDisplay(ColorLightDisplay.this);

        slomoBackground = findViewById(R.id.relSlomoBackground);
        discoBackground = findViewById(R.id.relDiscoBackground);

        gestureDetector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap is this code's way out besides the back button.
                finish();
                return super.onDoubleTap(e);
            }
        });

        random = new Random();

        // Without extras no mode starts and timer stays null. With extras but no such key, the
        // default 0 selects slow motion. A value outside 0 to 3 starts nothing.
        if (getIntent().getExtras() != null) {
            int extra = getIntent().getIntExtra("colorLightDisplay",0);
            switch (extra){
                case 0:
                    // Slow motion mode.
                    slomoBackground.setVisibility(View.VISIBLE);
                    discoBackground.setVisibility(View.GONE);
                    startSlomoAnimation();
                    break;
                case 1:
                    // Random disco colors mode.
                    slomoBackground.setVisibility(View.GONE);
                    discoBackground.setVisibility(View.VISIBLE);
                    startDiscoColors();
                    break;
                case 2:
                    // Alternating colors mode
                    slomoBackground.setVisibility(View.GONE);
                    discoBackground.setVisibility(View.VISIBLE);
                    startAlternatingColors();
                    break;
                case 3:
                    // Flasher mode
                    slomoBackground.setVisibility(View.VISIBLE);
                    discoBackground.setVisibility(View.GONE);
                    startFlasherAnimation();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks; the null check covers the case where no mode was
        // started.
        if (timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
