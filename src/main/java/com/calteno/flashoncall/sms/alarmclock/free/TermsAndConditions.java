/*
 * Gates the app on accepting the terms. onCreate injects the preferences first, then either
 * forwards to MainActivity or shows the terms. To show them it reads the asset line by line and
 * renders it as HTML. The accept button stores the flag and moves on to PermissionActivity.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.inject.Inject;

/**
 * Shows the terms until they are accepted once. isFirstTime() turns true on acceptance, and from
 * then on this screen passes straight on to MainActivity.
 */
public class TermsAndConditions extends AppCompatActivity {

    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectTermsAndConditions(this);

        // Returning here skips setContentView, so later launches never build the terms layout.
        if (settingsProvider.get().isFirstTime()) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_terms);
        TextView termsText = findViewById(R.id.termsText);
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy_s.txt")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped. HTML rendering ignores them anyway, so only tags in the
                // text break lines.
                text.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset leaves the text empty or partial, and the screen still
            // shows with its button.
            e.printStackTrace();
        }
        termsText.setText(Html.fromHtml(text.toString().trim()));

        findViewById(R.id.acceptTerms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before leaving, so the next launch goes straight to MainActivity.
                settingsProvider.get().setFirstTime(true);
                startActivity(new Intent(TermsAndConditions.this, PermissionActivity.class));
                finish();
            }
        });
    }
}
