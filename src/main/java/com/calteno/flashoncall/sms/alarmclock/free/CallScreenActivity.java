/*
 * Lets the user switch the call feature on or off and pick one page of a pager as the calling
 * screen. The switch state is kept in AppPreferences and may stay on only while the required
 * runtime permissions are granted. Turning it on without them switches it back off and asks for
 * them, and the answer arrives in onRequestPermissionsResult. The Apply text saves the index of
 * the pager's current page. Each bottom icon moves to a sibling screen by starting it and
 * finishing this one, and onResume tints this screen's icon as active.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import javax.inject.Inject;

import com.kyleduo.switchbutton.SwitchButton;
import com.rd.PageIndicatorView;
import com.calteno.flashoncall.sms.alarmclock.free.adapter.ModePagerAdapter;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;

public class CallScreenActivity extends AppCompatActivity {
    /**
     * Dagger Lazy wrappers create their value on the first get() and reuse it after that. Both
     * fields are filled by the injection call in onCreate, so neither may be used before it.
     */
    @Inject
    dagger.Lazy<AppPreferences> settingsProvider;
    @Inject
    dagger.Lazy<Context> contextProvider;
    ViewPager viewPager;
    ImageView magnifierBotView;
    SwitchButton callerSwitch;
    ImageView alarmBotView;
    ImageView callScreenBot;
    ImageView flashLightBot;
    ImageView colorLightBot;
    ViewPager.OnPageChangeListener pageChangeListener;
    PageIndicatorView pageIndicator;

    TextView applyText,cancelText;
    ModePagerAdapter pagerAdapter;
    Toolbar toolbar;
    /**
     * Used by both permission requests and matched in onRequestPermissionsResult, so results for
     * any other request code are ignored there.
     */
    final int requestCode = 559;

    /**
     * Marks this screen's bottom icon with the active color and resets the other four to white. It
     * runs from onResume, so the highlight is applied again each time the screen comes back to the
     * foreground.
     */
    private void tintBottomIcons() {
        colorLightBot.setColorFilter(getResources( ).getColor(R.color.white));
        callScreenBot.setColorFilter(getResources( ).getColor(R.color.yellow_active));
        alarmBotView.setColorFilter(getResources( ).getColor(R.color.white));
        flashLightBot.setColorFilter(getResources( ).getColor(R.color.white));
        magnifierBotView.setColorFilter(getResources( ).getColor(R.color.white));
    }

   /**
    * True only when phone state, contacts and call permissions are all granted. This is the
    * requirement below API 26, and the check made when the screen opens.
    */
   private boolean hasBasicPermissions(){
        return android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED&&
                android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Adds ANSWER_PHONE_CALLS to the three basic checks. That permission exists only from API 26,
     * so this check is used only on that path.
     */
    private boolean hasAllPermissions(){
        return android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED&&
                android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED&&
                android.support.v4.content.ContextCompat.checkSelfPermission(this,Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the three basic permissions; the answer comes back to onRequestPermissionsResult
     * under requestCode.
     */
    private void requestBasicPermissions(){
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.READ_CONTACTS,android.Manifest.permission.CALL_PHONE},
                requestCode);
    }

    /**
     * Asks for all four permissions, and does nothing below API 26, where ANSWER_PHONE_CALLS is
     * not available.
     */
    private void requestPermissionsApi26(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE,android.Manifest.permission.READ_CONTACTS,android.Manifest.permission.CALL_PHONE,android.Manifest.permission.ANSWER_PHONE_CALLS},
                    requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_screen);

        // Injection must run before the first settingsProvider.get() further down; until then the
        // Lazy fields are still null.
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectCallScreenActivity(CallScreenActivity.this);

        toolbar = findViewById(R.id.toolbarCall);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if ( getSupportActionBar() != null ) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The toolbar's up arrow simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        callerSwitch = findViewById(R.id.callerSwitch);
        colorLightBot = findViewById(R.id.colorLightBot);
        callScreenBot = findViewById(R.id.callScreenBot);
        flashLightBot = findViewById(R.id.flashLightBot);
        alarmBotView = findViewById(R.id.alarmBot);
        magnifierBotView = findViewById(R.id.magnifierBot);

        // Each bottom icon opens its screen with a fade and finishes this one, so the screens
        // replace each other instead of piling up on the back stack.
        colorLightBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CallScreenActivity.this, ColorLightActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        flashLightBot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CallScreenActivity.this,MainActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        alarmBotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CallScreenActivity.this,AlarmListsActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });
        magnifierBotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CallScreenActivity.this,MagnifierActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }
        });

        // Shows the saved status. These calls run before the listener is attached below, so they
        // do not go through the permission logic.
        if (settingsProvider.get().isCallingStatus()){
            callerSwitch.setCheckedImmediately(true);
            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }else {
            callerSwitch.setCheckedImmediately(false);
            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }
        // A saved "on" status is overridden if the basic permissions are no longer granted, so the
        // switch and the stored value both end up off. For example, saved true with contacts
        // denied leaves the switch unchecked and the preference false.
        if (!hasBasicPermissions()){
            settingsProvider.get().setCallingStatus(false);
            callerSwitch.setCheckedImmediately(false);
            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
        }

        callerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
                // Turning on is accepted only when every permission needed at this API level is
                // granted. Otherwise the switch is forced back off, false is stored, and a
                // permission request is sent, with the answer handled in
                // onRequestPermissionsResult.
                if (isChecked){
                    // From API 26 the answer-calls permission is required as well.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        if (!hasAllPermissions()){
                            settingsProvider.get().setCallingStatus(false);
                            callerSwitch.setCheckedImmediately(false);
                            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                requestPermissionsApi26();
                            }else {
                                requestBasicPermissions();
                            }
                        }else {
                            settingsProvider.get().setCallingStatus(true);
                            callerSwitch.setCheckedImmediately(true);
                            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                        }
                    }else {
                        // Below API 26 only the three basic permissions are checked, and the inner
                        // version test selects requestBasicPermissions.
                        if (!hasBasicPermissions()){
                            settingsProvider.get().setCallingStatus(false);
                            callerSwitch.setCheckedImmediately(false);
                            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                                requestPermissionsApi26();
                            }else {
                                requestBasicPermissions();
                            }
                        }else {
                            settingsProvider.get().setCallingStatus(true);
                            callerSwitch.setCheckedImmediately(true);
                            callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                            callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                        }
                    }

                }else {
                    // Turning off needs no permission, and this branch always stores false.
                    settingsProvider.get().setCallingStatus(false);
                    callerSwitch.setCheckedImmediately(false);
                    callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#E8E7EC")));
                    callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                }
            }
        });

        applyText = findViewById(R.id.applyText);
        cancelText = findViewById(R.id.cancelText);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stores the position of the page now shown, not any value from the page itself. For
        // example, applying while the third page is visible saves 2. The toast uses the injected
        // context.
        applyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Saving preference.
                settingsProvider.get().setCallingScreen(viewPager.getCurrentItem());
                Toast.makeText(contextProvider.get(),"Applied",Toast.LENGTH_SHORT).show();
            }
        });

        // bringToFront raises the indicator above its sibling views so the pager cannot draw over
        // it.
        pageIndicator = findViewById(R.id.pageIndicatorView);
        pageIndicator.bringToFront();
        // Only page selection is handled. It moves the indicator to the selected position so the
        // indicator follows swipes.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pageIndicator.setSelection(position);
            }
        };

        viewPager = findViewById(R.id.viewpager);
        pagerAdapter = new ModePagerAdapter(this,getSupportFragmentManager( ));
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    protected void onDestroy() {
        // Detaches the page listener and the indicator from the pager. The null checks guard
        // against views that were never assigned.
        if (viewPager != null){
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pageIndicator != null){
            pageIndicator.releaseViewPager();
        }
        super.onDestroy();
    }

    /**
     * Handles the answer to a request sent from the switch listener. Results are read by position,
     * in the order the permissions were requested: phone state, contacts, call, and then
     * answer-calls on API 26 and above. If every one is granted, the switch is shown checked with
     * its on colors. If any is denied, a toast asks the user to allow them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,final int[] grantResults) {
        if (requestCode == this.requestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // On API 26 and above all four results must be granted, matching the array sent by
                // requestPermissionsApi26.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED
                        && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        callerSwitch.setCheckedImmediately(true);
                        callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                        callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Please allow to proceed.",Toast.LENGTH_SHORT).show();
                }
            }else {
                // Below API 26 three results are checked, matching requestBasicPermissions.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        callerSwitch.setCheckedImmediately(true);
                        callerSwitch.setBackColor(ColorStateList.valueOf(Color.parseColor("#FE344C")));
                        callerSwitch.setThumbColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"Please allow to proceed.",Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the bottom-icon highlight whenever the screen returns.
        tintBottomIcons();
    }
}
