/*
 * Lets the user type a message, preview it scrolling in one of eight LED colours, and open it full
 * screen in LedDisplayActivity. A native app-install ad and a bottom bar that switches to the
 * app's other screens share the same layout. onCreate injects a lazily resolved AppPreferences,
 * wires the views and listeners and starts the ad request. onResume then restores the stored text
 * and colour into the scrolling view. The swatch listeners, the view button and onResume all read
 * or write selectedColor. The play button and the text watcher share playState to decide whether
 * an edit restarts the scroll.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

import javax.inject.Inject;

import de.hdodenhof.circleimageview.CircleImageView;

public class LedScrollerActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Bottom navigation icons plus the play/stop toggle. tintBottomIcons paints flashLightBot as
     * the active item and the other four white.
     */
    ImageView
            colorLightBot,
            callScreenBot,
            flashLightBot,
            alarmBot,
            magnifierBot,
            ledPlayButton;

    /**
     * Its text is written by the text watcher and by onResume. Its colour is written by the swatch
     * listeners and onResume.
     */
    ScrollTextView scrollText;
    EditText textInput;
    /**
     * Eight colour swatches. initLedColorViews gives each one a colour resource for the preview
     * and a matching hex string for selectedColor.
     */
    CircleImageView
            ledRed,
            ledPink,
            ledGreen,
            ledYellow,
            ledBlue,
            ledCream,
            ledWhite,
            ledOrange;
    /**
     * Hex string of the colour shown: the stored one restored by onResume, or the last swatch
     * tapped. It is both saved on the view button and sent to LedDisplayActivity as the
     * "selectedColor" extra.
     */
    String selectedColor = null;
    /**
     * Holds 0 while the text scrolls and 1 after the play button stopped it. Only these two values
     * are ever set. It starts at 0 because onCreate starts the scroll.
     */
    int playState=0;

    NativeAppInstallAdView nativeAdView;

    ImageView ledViewButton;

    /**
     * Resolved through get() on each use. It is only usable after injectLedScrollerActivity runs
     * in onCreate, which happens before any listener or onResume can read it.
     */
    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;

    /**
     * Registers each child of the inflated layout with the ad view, fills headline, body, button
     * text and icon, then shows either the video media view or the first image. Price, store and
     * rating are hidden when the ad has none. setNativeAd is called last, after every asset view
     * has been registered and filled.
     */
    private void populateNativeAd(NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);

        // Show the media view when the ad has video content, otherwise the first image.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            NativeAd.Image firstImage = nativeAd.getImages().get(0);
            mainImageView.setImageDrawable(firstImage.getDrawable());
        }

        // INVISIBLE rather than GONE keeps the slot's space, so the layout does not shift when a
        // value is missing. The store and rating checks below follow the same rule.
        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Called from onResume, so the tint is applied again each time the screen returns to the
     * foreground.
     */
    private void tintBottomIcons(){
        colorLightBot.setColorFilter(getResources().getColor(R.color.white));
        callScreenBot.setColorFilter(getResources().getColor(R.color.white));
        alarmBot.setColorFilter(getResources().getColor(R.color.white));
        flashLightBot.setColorFilter(getResources().getColor(R.color.yellow_active));
        magnifierBot.setColorFilter(getResources().getColor(R.color.white));

    }

    /**
     * Each listener sets the preview colour from a resource and, separately, records the matching
     * hex string. Changing a colour therefore means editing both values. For example, tapping
     * ledBlue sets selectedColor to "#0054FF", which the view button then stores and passes on.
     */
    private void initLedColorViews(){
        ledRed = (CircleImageView) findViewById(R.id.led_red);
        ledPink = (CircleImageView) findViewById(R.id.led_pink);
        ledGreen = (CircleImageView) findViewById(R.id.led_green);
        ledYellow = (CircleImageView) findViewById(R.id.led_yellow);
        ledBlue = (CircleImageView) findViewById(R.id.led_blue);
        ledCream = (CircleImageView) findViewById(R.id.led_cream);
        ledWhite = (CircleImageView) findViewById(R.id.led_white);
        ledOrange = (CircleImageView) findViewById(R.id.led_orange);

        ledRed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               scrollText.setTextColor(getResources().getColor(R.color.led_red));
               selectedColor="#ED1C24";
            }
        });
        ledPink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_pink));
                selectedColor="#EC008C";
            }
        });
        ledGreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_green));
                selectedColor="#00A651";
            }
        });
        ledYellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_yellow));
                selectedColor="#FFF200";
            }
        });
        ledBlue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_blue));
                selectedColor="#0054FF";
            }
        });
        ledCream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_cream));
                selectedColor="#FFFDD0";
            }
        });
        ledWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_white));
                selectedColor="#FFFFFF";
            }
        });
        ledOrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollText.setTextColor(getResources().getColor(R.color.led_orange));
                selectedColor="#FF6600";
            }
        });

    }

    /**
     * Builds an AdLoader for the app-install format, using the unit id from resources, and starts
     * one request. The result arrives later in the listener, which places the ad into the
     * admob_native_ad frame of the given activity.
     */
    public void loadNativeAd(final Activity activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.adMob_native_test_id));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                try {
                    FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.admob_native_ad);

                    // When the layout has no such frame, the loaded ad is dropped.
                    if (frameLayout == null) {
                        return;
                    }
                    // Kept in a field so onDestroy can call destroy() on it.
                    nativeAdView = (NativeAppInstallAdView) activity.getLayoutInflater().inflate(R.layout.native_admob_layout, null);
                    populateNativeAd(nativeAppInstallAd, nativeAdView);
                    // Any earlier child of the frame is removed so that it holds only this ad.
                    frameLayout.removeAllViews();
                    frameLayout.addView(nativeAdView);

                } catch (Exception e) {
                    Log.i("nativeAdMob", " error " + e.toString());
                    e.printStackTrace();
                }
            }
        });

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

    }



    /**
     * Injection runs right after setContentView, so settingsProvider is ready before any listener
     * fires or onResume runs. setSupportActionBar follows the toolbar lookup because it needs that
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_scroller);
        ApplicationLevelInit.fromActivity(this)
                .getAppComponent()
                .injectLedScrollerActivity(this);
        toolbar = (Toolbar) findViewById(R.id.toolbarScroll);
        toolbar.setTitle("");
        textInput = (EditText) findViewById(R.id.changingText);
        loadNativeAd(this);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        colorLightBot = (ImageView) findViewById(R.id.colorLightBot);
        callScreenBot = (ImageView) findViewById(R.id.callScreenBot);
        flashLightBot = (ImageView) findViewById(R.id.flashLightBot);
        alarmBot = (ImageView) findViewById(R.id.alarmBot);
        magnifierBot = (ImageView) findViewById(R.id.magnifierBot);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initLedColorViews();

        // Each bottom item opens its screen and finishes this one, so the screens replace each
        // other instead of stacking up.
        colorLightBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedScrollerActivity.this, ColorLightActivity.class);
                startActivity(intent);
                finish();
            }
        });
        flashLightBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedScrollerActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alarmBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedScrollerActivity.this, AlarmListsActivity.class);
                startActivity(intent);
                finish();
            }
        });
        callScreenBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedScrollerActivity.this, CallScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });
        magnifierBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LedScrollerActivity.this, MagnifierActivity.class);
                startActivity(intent);
                finish();
            }
        });

        ledPlayButton = (ImageView) findViewById(R.id.ledPlay);
        // From state 0 it stops the scroll and shows the play icon. From state 1 it restarts the
        // scroll from the beginning through resetScroll and shows the stop icon.
        ledPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(playState==0){
                    scrollText.stopScrolling();
                    ledPlayButton.setImageResource(R.drawable.led_play);
                    playState=1;
                } else if(playState==1){
                    scrollText.resetScroll();
                    ledPlayButton.setImageResource(R.drawable.led_stop);
                    playState=0;
                }
            }
        });
        ledViewButton = (ImageView) findViewById(R.id.ledView);
        ledViewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text and colour are saved before opening the display screen.
                if(settingsProvider.get()!=null) {
                    settingsProvider.get().setLedText(scrollText.getText().toString());
                    settingsProvider.get().setLedColor(selectedColor);
                }
                // selectedColor is sent as it stands: either the value restored in onResume or the
                // last swatch tapped.
                Intent intent = new Intent(LedScrollerActivity.this,LedDisplayActivity.class);
                intent.putExtra("selectedColor", selectedColor);
                startActivity(intent);
            }
        });

        // Looked up after the swatch and play listeners are set. Those listeners only use it when
        // tapped, by which time it is assigned.
        scrollText = (ScrollTextView) findViewById(R.id.scrollingText);
        scrollText.bringToFront();
        // Starts scrolling at once, which matches the initial playState of 0.
        scrollText.resetScroll();
        // Keeps the preview text in step with the input box. The preview text is what the view
        // button saves.
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While playing, every edit restarts the scroll from the start with the new text;
                // stopped with the play button, it stays stopped until play is tapped.
                scrollText.setText(s);
                if (playState == 0) {
                    scrollText.resetScroll();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    @Override
    protected void onDestroy() {
        // Null when no ad has loaded yet, in which case there is nothing to destroy.
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs after onCreate and on each return to the screen, so the stored text and colour replace
     * what the preview shows. The view button saves both before opening LedDisplayActivity, so
     * coming back shows the same values. parseColor takes the "#RRGGBB" form used by the swatches,
     * for example "#FF6600".
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(settingsProvider.get()!=null){
            scrollText.setText(settingsProvider.get().getLedText());
            selectedColor = settingsProvider.get().getLedColor();
            scrollText.setTextColor(Color.parseColor(selectedColor));
        }
        tintBottomIcons();
    }
}
