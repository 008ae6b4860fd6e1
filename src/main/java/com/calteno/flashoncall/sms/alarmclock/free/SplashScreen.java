package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher. Hands over to TermsAndConditions, which decides between the terms and the main
 * screen, and closes so that back never returns here.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TermsAndConditions.class));
        finish();
    }
}
