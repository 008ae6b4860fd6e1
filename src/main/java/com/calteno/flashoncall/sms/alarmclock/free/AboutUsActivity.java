/*
 * Builds the about screen, which has a toolbar and one text line. The toolbar's navigation button
 * closes the activity, and the text line holds the app name and the installed version name read
 * from the package manager.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * The app's name and version, opened from the drawer's About row.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.aboutToolbar);
        // The title is cleared before the toolbar becomes the action bar, so only the up arrow
        // shows.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If the package lookup fails, this stays empty and the text reads the app name, then
        // "Version " with nothing after it.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.aboutVersion)).setText(getString(R.string.app_name) + "\nVersion " + version);
    }
}
