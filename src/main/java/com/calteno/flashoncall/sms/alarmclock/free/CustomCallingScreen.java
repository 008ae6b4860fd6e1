/*
 * Runs the call screen for one incoming call. onCreate injects the preferences, inflates the
 * stored theme into a holder and fills in the caller. It then wires the accept and decline
 * buttons, registers finishReceiver and, if flashing is on, starts flashRunnable. onDestroy
 * removes the runnable and unregisters the receiver, so both must have been set up in onCreate.
 * Accept and decline finish the screen whether or not TelecomManager handled the call.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import javax.inject.Inject;

/**
 * The incoming-call screen opened by IncomiCallReceiver. It shows the caller over the call-screen
 * theme chosen in CallScreenActivity, answers or ends the call through TelecomManager, and closes
 * when the receiver broadcasts "avengers" with flashAven = finish.
 */
public class CustomCallingScreen extends AppCompatActivity {

    /** Layouts and images of ModePagerAdapter's pages, in page order. */
    static final int[] THEME_LAYOUTS = {R.layout.callscreen_frag4, R.layout.callscreen_frag6, R.layout.callscreen_frag9};
    /**
     * Must keep the same length and order as THEME_LAYOUTS, because one stored index picks from
     * both arrays.
     */
    static final String[] THEME_IMAGES = {"gif_screenfrag4", "gif_screenfrag6", "gif_screenfrag9"};
    /**
     * Milliseconds per half cycle: white for 300 ms, then clear for 300 ms, giving one flash every
     * 600 ms.
     */
    static final long FLASH_INTERVAL = 300;

    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;

    View flashView, themeImage;
    Handler flashHandler = new Handler();
    /**
     * Flipped by each run. It starts false, so the first run turns the flash white.
     */
    boolean flashLit;

    private final Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            flashLit = !flashLit;
            // The flash lies under the theme, whose picture steps aside so the caller and the
            // buttons stay on top.
            flashView.setBackgroundColor(flashLit ? Color.WHITE : Color.TRANSPARENT);
            themeImage.setVisibility(flashLit ? View.INVISIBLE : View.VISIBLE);
            // Reposts itself, so flashing continues until onDestroy removes the callback.
            flashHandler.postDelayed(this, FLASH_INTERVAL);
        }
    };

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Other broadcasts on the "avengers" action leave the screen open.
            if ("finish".equals(intent.getStringExtra("flashAven"))) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_custom_calling);
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectCustomCallingScreen(this);

        // -1 means no theme was ever applied, which shows the first page.
        int theme = settingsProvider.get().getCallingScreen();
        // Also catches a stale index, e.g. 3, that would run past both arrays.
        if (theme < 0 || theme >= THEME_LAYOUTS.length) {
            theme = 0;
        }
        ViewGroup themeHolder = findViewById(R.id.callThemeHolder);
        // With attach set to true, inflate returns the holder itself, so the lookups below search
        // the inflated theme through it.
        View themeView = getLayoutInflater().inflate(THEME_LAYOUTS[theme], themeHolder, true);
        themeImage = themeView.findViewById(R.id.dancingImage);
        ((SimpleDraweeView) themeImage).setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse("android.resource://" + getPackageName() + "/drawable/" + THEME_IMAGES[theme]))
                .setAutoPlayAnimations(true)
                .build());

        String number = getIntent().getStringExtra("callingNumber");
        String name = getIntent().getStringExtra("callingName");
        ((TextView) findViewById(R.id.callerNumber)).setText(number);
        TextView nameText = findViewById(R.id.callerName);
        nameText.setText(name);
        // A null name hides the name line. The number is set as given, and shows as empty when
        // null.
        nameText.setVisibility(name != null ? View.VISIBLE : View.GONE);

        themeView.findViewById(R.id.callAccept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                try {
                    // acceptRingingCall exists from Android O. On older versions the button only
                    // closes the screen.
                    if (telecomManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        telecomManager.acceptRingingCall();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        themeView.findViewById(R.id.callDecline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                try {
                    if (telecomManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        telecomManager.endCall();
                    }
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

        // Paired with unregisterReceiver in onDestroy. Unregistering a receiver that was never
        // registered throws, so this must stay in onCreate.
        registerReceiver(finishReceiver, new IntentFilter("avengers"));

        flashView = findViewById(R.id.screenFlash);
        if (settingsProvider.get().isFlashCallScreen()) {
            flashHandler.post(flashRunnable);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, the self-reposting runnable would keep touching views of the destroyed
        // screen.
        flashHandler.removeCallbacks(flashRunnable);
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
