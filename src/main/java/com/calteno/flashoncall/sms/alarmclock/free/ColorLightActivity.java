/*
 * Lets the user choose a color light mode from tabbed pager pages and preview it full screen in
 * ColorLightDisplay, passing the current page index as the mode number. An interstitial ad is
 * requested on create. Pressing back shows the ad if it has loaded and closes the screen once the
 * ad is dismissed; otherwise the screen closes at once.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calteno.flashoncall.sms.alarmclock.free.adapter.ColorPagerAdapter;

public class ColorLightActivity extends AppCompatActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    ColorPagerAdapter pagerAdapter;
    Toolbar toolbar;
    InterstitialAd interstitialAd;

    ImageView previewImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_light);

        toolbar = findViewById(R.id.colorLightToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if ( getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_test_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Finishing here completes the back press that showed the ad.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                finish();
            }
        });
        // The toolbar's up arrow closes the screen immediately and never shows the ad.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        previewImage = findViewById(R.id.colorLightPreview);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ColorLightActivity.this,ColorLightDisplay.class);
                // ColorLightDisplay reads this index under the same key: 0 is slow motion, 1
                // random colors, 2 alternating colors and 3 flasher. For example, previewing from
                // the second tab starts the random colors mode.
                intent.putExtra("colorLightDisplay",viewPager.getCurrentItem());
                startActivity(intent);
            }
        });

        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.colorLightViewPager);
        pagerAdapter = new ColorPagerAdapter(this,getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tabs take their titles from the adapter and stay in step with swipes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onDestroy() {
        // Clearing the listener stops a late onAdClosed from calling finish on a destroyed screen.
        if (interstitialAd != null){
            interstitialAd.setAdListener(null);
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // If the ad has not loaded yet, back finishes directly, so the user never waits for the
        // ad.
        if (interstitialAd.isLoaded()){
            interstitialAd.show();
        }else {
            finish();
        }
    }
}
