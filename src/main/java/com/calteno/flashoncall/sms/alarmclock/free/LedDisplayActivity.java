package com.calteno.flashoncall.sms.alarmclock.free;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import javax.inject.Inject;

/**
 * Full-screen LED text: the stored text scrolls in the colour of the "selectedColor" extra, or in
 * the stored colour when the extra is null. A tap or back closes it.
 */
public class LedDisplayActivity extends AppCompatActivity {

    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;

    ScrollTextView displayText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_led_display);
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectLedDisplayActivity(this);

        String color = getIntent().getStringExtra("selectedColor");
        if (color == null) {
            color = settingsProvider.get().getLedColor();
        }
        displayText = findViewById(R.id.ledDisplayText);
        displayText.setText(settingsProvider.get().getLedText());
        displayText.setTextColor(Color.parseColor(color));
        // The scroll length depends on the view's width, known only after layout.
        displayText.post(new Runnable() {
            @Override
            public void run() {
                displayText.resetScroll();
            }
        });

        findViewById(R.id.ledDisplayRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
