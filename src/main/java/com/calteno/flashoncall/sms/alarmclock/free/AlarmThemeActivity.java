/*
 * Shows a tabbed pager of clock faces under a toolbar whose navigation button closes the screen.
 * The adapter gets this activity and the support fragment manager. The tab layout then takes its
 * tabs from the pager.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.calteno.flashoncall.sms.alarmclock.free.adapter.DancePagerAdapter;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

/**
 * The three clock faces of DancePagerAdapter, one per tab. Each face's set-alarm button opens the
 * alarm list with its clock number.
 */
public class AlarmThemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_theme);
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectAlarmThemeActivity(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Cleared before setSupportActionBar so only the up arrow shows.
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

        ViewPager viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager, which builds one tab per adapter page
        // from the page titles.
        viewPager.setAdapter(new DancePagerAdapter(this, getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }
}
