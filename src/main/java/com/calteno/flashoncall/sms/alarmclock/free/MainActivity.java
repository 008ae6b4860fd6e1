/*
 * Runs the home screen: a flashlight with on, off and SOS switches, a three-step picker, a
 * navigation drawer, an exit dialog, and entry points to the magnifier, color light, alarm theme,
 * call screen and LED scroller screens. onCreate inflates the layout, injects dependencies and
 * calls setupViews, which wires every listener. The light itself runs in separate services driven
 * by "Turn On" and "Turn Off" intent actions, while the picker position is posted to EventBus as a
 * sticky AlarmSettings. onResume registers the flash-state receiver, may start the notification
 * service, and repaints the bulb and switches from whichever light service ActivityManager reports
 * as running. Permission requests return through onRequestPermissionsResult, keyed by request
 * code.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.calteno.flashoncall.sms.alarmclock.free.adapter.NumberListAdapter;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;
import com.calteno.flashoncall.sms.alarmclock.free.events.AlarmSettings;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.BackNotificationService;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.MyTorchLightServiceControler;
import com.calteno.flashoncall.sms.alarmclock.free.fServices.SOSLight_Service;
import com.calteno.flashoncall.sms.alarmclock.free.preferences.AppPreferences;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the drawer item listener so the NavigationView wired in setupViews can hand menu taps
 * to onNavigationItemSelected.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Filled by the component call in onCreate; being a dagger.Lazy, the Context is only built on
     * the first get().
     */
    @Inject
    dagger.Lazy<Context> contextHolder;

    /**
     * Read through get() in onResume for the notification-toolbar and call-status flags; injection
     * in onCreate has already run by then.
     */
    @Inject
    dagger.Lazy<AppPreferences> settingsHolder;

    /**
     * Created in setupViews and released in onDestroy. Most click handlers null-check it, while
     * the picker listener catches IllegalStateException instead.
     */
    MediaPlayer clickSound;
    /**
     * Both are created in setupViews on the UI thread, so they post to the main looper; they delay
     * starting one light by 200 or 300 ms after another was told to stop.
     */
    Handler flashHandler, sosHandler;

    ImageView callScreenButton, magnifierButton, colorLightButton, alarmButton;
    LinearLayout drawerSettingsLayout, colorLightTextLayout, alarmManagerTextLayout, ledScrollerTextLayout, aboutTextLayout, callScreenTextLayout;

    TextView callScreenStatus;

    View navHeader;
    NavigationView navigationView;

    AlertDialog privacyDialog;
    AlertDialog.Builder exitDialogBuilder;
    AlertDialog exitDialog;
    AlertDialog extraDialog;

    ImageView callRecordButton, callAnnounceButton, smartAppButton, alwaysDisplayButton, privacyIcon;
    TextView cancelText, okText;
    ScrollView privacyScroll;

    Toolbar toolbar;

    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;

    ImageView bulbOffImage, bulbOnImage, bottomLightButton, sosButton;
    ImageView lightOffButton, lightOnButton;

    DiscreteScrollView scrollerPicker;
    NumberListAdapter pickerAdapter;
    ArrayList<String> numberList;

    DiscreteScrollView.OnItemChangedListener pickerListener;

    /**
     * flashOn records that the user switched the light on; the SOS button only acts while it is
     * true. flashSupported gates startFlashlight and the SOS button.
     */
    boolean flashOn = false, flashSupported, flashSupportedCheck;

    /**
     * Each code is unique so onRequestPermissionsResult can tell the four flows apart. Being final
     * with constant initializers makes them compile-time constants, which the switch case labels
     * require.
     */
    final int flashPermissionRequest = 0x1c5, magnifierPermissionRequest = 0x1c6, callPermissionRequest = 0x1c7, storagePermissionRequest = 0x1c9;

    /**
     * Asks only for CAMERA. A grant under magnifierPermissionRequest stops any running light and
     * then opens the magnifier.
     */
    private void requestMagnifierPermission() {
        android.support.v4.app.ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.CAMERA},
                magnifierPermissionRequest);
    }

    /**
     * Requests the three call permissions used below Android O; their results arrive at indices 0
     * to 2 of grantResults, in this order.
     */
    private void requestCallPermissions() {
        android.support.v4.app.ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_PHONE_STATE
                        , android.Manifest.permission.READ_CONTACTS
                        , android.Manifest.permission.CALL_PHONE
                },
                callPermissionRequest);
    }


    /**
     * On Android O and above it adds ANSWER_PHONE_CALLS as a fourth entry, which lands at index 3
     * of the results; on older versions it requests nothing, so callers use requestCallPermissions
     * there.
     */
    private void requestCallPermissionsWithAnswer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.support.v4.app.ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.READ_PHONE_STATE
                            , android.Manifest.permission.READ_CONTACTS
                            , android.Manifest.permission.CALL_PHONE
                            , android.Manifest.permission.ANSWER_PHONE_CALLS
                    },
                    callPermissionRequest);
        }
    }

    /**
     * Builds and shows a new dialog on each call. A worker thread reads privacy_s.txt from assets
     * and posts the text back to the main thread as HTML, so the dialog can appear empty and fill
     * in once the read finishes. Each call replaces the privacyDialog field, which onBackPressed
     * dismisses.
     */
    private void showPrivacyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View privacyView = getLayoutInflater().inflate(R.layout.privacy_dialog, null);
        builder.setView(privacyView);
        TextView privacyText = privacyView.findViewById(R.id.privacyData);
        // Shared by the worker thread that appends to it and the main-thread runnable that reads
        // it. The read is posted only after the loop has ended, so the runnable sees the whole
        // text.
        final StringBuilder text = new StringBuilder();

        privacyScroll = privacyView.findViewById(R.id.scrollEndPri);
        privacyScroll.setScrollbarFadingEnabled(false);

        //reading data in background to avoid stuck in UI thread
        new Thread(new Runnable() {
            public void run() {
                try {
                    // readLine strips line terminators and lines are appended without separators,
                    // so any layout in the shown text must come from HTML tags in the asset.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("privacy_s.txt")));
                    String mLine;
                    while ((mLine = reader.readLine()) != null) {
                        text.append(mLine);
                    }
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // View updates must happen on the UI thread, so a Handler on the main looper
                // carries the finished text to privacyText.
                new Handler(getMainLooper()).
                        post(new Runnable() {
                            @Override
                            public void run() {
                                Log.i("lengthL", "run: asdaca" + text.length());
                                privacyText.setText(Html.fromHtml(text.toString().trim()));
                            }
                        });

            }
        }).start();

        // A failure in create() or getWindow() is only logged. The transparent window background
        // lets the layout's own shape show.
        try {
            privacyDialog = builder.create();
            privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView privacyButton = privacyView.findViewById(R.id.privacyButton);

        // A freshly created dialog is not yet showing, so this branch normally shows it.
        // isFinishing keeps it from attaching a window to an activity that is being torn down.
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        } else if (!isFinishing()) {
            privacyDialog.show();
        }

        // The button dismisses the dialog stored in the field, which is the one this call created.
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privacyDialog.dismiss();
            }
        });


    }

    /**
     * Looks up every view and attaches all click and picker listeners. It must run after
     * setContentView and after toolbar is assigned, because onPostCreate and onResume then use
     * drawerToggle, callScreenStatus and the light views it sets.
     */
    private void setupViews() {
        // The three entries give the picker positions 0 to 2. The selected position, not the
        // label, is what gets posted as the AlarmSettings delay.
        numberList = new ArrayList<>();
        numberList.add("1");
        numberList.add("2");
        numberList.add("3");

        privacyIcon = findViewById(R.id.privacyIco);
        privacyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivacyDialog();
            }
        });

        flashHandler = new Handler();
        sosHandler = new Handler();
        // MediaPlayer.create returns null when it cannot prepare the sound, which is why several
        // handlers check clickSound for null.
        clickSound = MediaPlayer.create(this, R.raw.tick);
        lightOffButton = (ImageView) findViewById(R.id.light_btnOff);
        lightOnButton = (ImageView) findViewById(R.id.light_btnOn);
        bulbOffImage = (ImageView) findViewById(R.id.bulbImageOff);
        bulbOnImage = (ImageView) findViewById(R.id.bulbImageOn);
        bottomLightButton = (ImageView) findViewById(R.id.bottomLightBut);
        sosButton = (ImageView) findViewById(R.id.sosIDOff);

        // The exit dialog is built once here and reused by onBackPressed. Its view holds the
        // cancel and confirm texts and four icons that open store listings.
        final View exitView = getLayoutInflater().inflate(R.layout.exitcustomdialog, null);
        exitDialogBuilder = new AlertDialog.Builder(this);
        exitDialogBuilder.setCancelable(true);

        // If the builder or window call throws, exitDialog can stay null; onBackPressed checks for
        // null before using it.
        try {
            exitDialogBuilder.setView(exitView);
            exitDialog = exitDialogBuilder.create();
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelText = (TextView) exitView.findViewById(R.id.cancelText);
        okText = (TextView) exitView.findViewById(R.id.okText);

        callRecordButton = (ImageView) exitView.findViewById(R.id.callRecord);
        callAnnounceButton = (ImageView) exitView.findViewById(R.id.callAnnounce);
        smartAppButton = (ImageView) exitView.findViewById(R.id.smartApp);
        alwaysDisplayButton = (ImageView) exitView.findViewById(R.id.alwaysDisplay);

        // Each of the four icons opens a store listing through an ACTION_VIEW intent and lets the
        // system choose the app that handles it.
        alwaysDisplayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.alwayson.display.amoled.screen.free");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        callRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.auto.phone.callrecorder.free");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        callAnnounceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.callername.sms.announcer.callerid.free");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        smartAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.smartmanager.batterysaver.memory.cleaner.free");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });

        // The dialog is dismissed before finish() so its window does not outlive the activity.
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDialog.dismiss();
                finish();
            }
        });

        // The magnifier uses the camera, so any running torch or SOS service is told to stop
        // first. For SOS the switch and bulb images are reset here because stopSosLight only
        // changes the SOS icon. Without CAMERA the click only sends the request, and a grant
        // repeats this same sequence.
        magnifierButton = (ImageView) findViewById(R.id.magnifier);
        magnifierButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (android.support.v4.content.ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (isFlashServiceRunning()) {
                        stopFlashlight();
                    }
                    if (isSosServiceRunning()) {
                        stopSosLight();
                        lightOffButton.setImageResource(R.drawable.light_offn);
                        lightOnButton.setImageResource(R.drawable.light_onf);
                        bulbOnImage.setVisibility(View.GONE);
                        bulbOffImage.setVisibility(View.VISIBLE);
                    }

                    startActivity(new Intent(MainActivity.this, MagnifierActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                } else {
                    requestMagnifierPermission();
                }
            }
        });

        colorLightButton = (ImageView) findViewById(R.id.colorLight);
        colorLightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ColorLightActivity.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });
        // The alarm theme screen is opened only with READ_EXTERNAL_STORAGE granted; otherwise the
        // storage request result opens it once granted.
        alarmButton = (ImageView) findViewById(R.id.alarmActivity);
        alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission()) {
                    startActivity(new Intent(MainActivity.this, AlarmThemeActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    requestStoragePermission();
                }
            }
        });
        callScreenButton = (ImageView) findViewById(R.id.callScreen);

        // The permission set checked depends on the API level, and the request sent must match it:
        // four permissions on O and above, three below.
        callScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (hasCallPermissions()) {
                    startActivity(new Intent(MainActivity.this, CallScreenActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requestCallPermissionsWithAnswer();
                    } else {
                        requestCallPermissions();
                    }
                }

            }
        });


        // When the picker settles on a new position while SOS runs, SOS is stopped and, unless the
        // torch service is already up, the steady light starts 200 ms later. In every case the
        // position is posted as a sticky AlarmSettings so subscribers that register later still
        // get the latest value; for example, settling on the third item posts delay 2.
        pickerListener = new DiscreteScrollView.OnItemChangedListener() {
            @Override
            public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int position) {
                try {
                    if (isSosServiceRunning()) {

                        stopSosLight();

                        if (!isFlashServiceRunning()) {
                            flashHandler.postDelayed(flashRunnable, 200);
                        }
                    }

                    AlarmSettings settings = new AlarmSettings();
                    settings.setDelay(position);
                    EventBus.getDefault().postSticky(settings);
                    try {
                        clickSound.start();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }
        };


        pickerAdapter = new NumberListAdapter(this, numberList);
        scrollerPicker = (DiscreteScrollView) findViewById(R.id.scroller_picker);

        scrollerPicker.setAdapter(pickerAdapter);
        // Raises the picker above its overlapping siblings so it is drawn on top and receives
        // touches.
        scrollerPicker.bringToFront();
        scrollerPicker.scrollToPosition(0);
        scrollerPicker.addOnItemChangedListener(pickerListener);

        try {
            // Scales the centered item to 1.05 and shrinks items toward 0.5 as they move away,
            // pivoting on the horizontal center. A failure is only logged and leaves the items
            // unscaled.
            scrollerPicker.setItemTransformer(new ScaleTransformer.Builder()
                    .setMaxScale(1.05f)
                    .setMinScale(0.5f)
                    .setPivotX(Pivot.X.CENTER)
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // SOS only toggles while flashOn is true. If the torch service runs, it gets a Turn Off
        // intent directly (not stopFlashlight, so the on images stay lit) and SOS starts 200 ms
        // later. If SOS runs instead, it stops, the current picker position is reposted, and the
        // steady torch starts after 300 ms. When neither service runs, nothing changes.
        sosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickSound != null) {
                    clickSound.start();
                }

                if (flashSupported) {

                    if (flashOn) {

                        if (isFlashServiceRunning()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startForegroundService(new Intent(MainActivity.this, MyTorchLightServiceControler.class).setAction("Turn Off"));
                            } else {
                                startService(new Intent(MainActivity.this, MyTorchLightServiceControler.class).setAction("Turn Off"));
                            }
                            sosHandler.postDelayed(sosRunnable, 200);

                        } else if (isSosServiceRunning()) {

                            stopSosLight();

                            AlarmSettings settings = new AlarmSettings();
                            settings.setDelay(scrollerPicker.getCurrentItem());
                            EventBus.getDefault().postSticky(settings);

                            flashHandler.postDelayed(flashRunnable, 300);


                        }


                    } else {
                        Toast.makeText(MainActivity.this, "Turn flash On", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Your device doesn't support flash!!!", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Stops whichever light service runs, clears flashOn and broadcasts the flash-light action
        // with bulbOn set to Off. The off images are set at the end even if no service was
        // running, so the screen always finishes in the off state.
        lightOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickSound != null) {
                    clickSound.start();
                }

                if (isFlashServiceRunning()) {
                    stopFlashlight();
                }

                if (isSosServiceRunning()) {
                    stopSosLight();
                    lightOffButton.setImageResource(R.drawable.light_offn);
                    lightOnButton.setImageResource(R.drawable.light_onf);
                    bulbOnImage.setVisibility(View.GONE);
                    bulbOffImage.setVisibility(View.VISIBLE);
                }


                flashOn = false;

                final Intent intent = new Intent();
                intent.setAction("com.technolts.flashLight");
                intent.putExtra("bulbOn", "Off");
                sendBroadcast(intent);

                bulbOffImage.setVisibility(View.VISIBLE);
                bulbOnImage.setVisibility(View.GONE);
                lightOnButton.setImageResource(R.drawable.light_onf);
                lightOffButton.setImageResource(R.drawable.light_offn);

            }
        });

        // With CAMERA granted and the torch not yet running, this sets flashOn and starts the
        // light. bulbOnImage.isShown() is true only if startFlashlight made the bulb visible and
        // the view and its ancestors are visible, and only then is the picker position posted. The
        // On broadcast is sent even when the service was already running.
        lightOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (clickSound != null) {
                    clickSound.start();
                }

                if (hasCameraPermission()) {

                    try {
                        if (!isFlashServiceRunning()) {
                            flashOn = true;
                            startFlashlight();

                            if (bulbOnImage.isShown()) {
                                AlarmSettings settings = new AlarmSettings();
                                settings.setDelay(scrollerPicker.getCurrentItem());
                                EventBus.getDefault().postSticky(settings);
                            }


                        }


                        final Intent intent = new Intent();
                        intent.setAction("com.technolts.flashLight");
                        intent.putExtra("bulbOn", "On");
                        sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    requestFlashPermission();


                }


            }
        });


        // The toggle takes the toolbar, so onCreate must assign toolbar before calling setupViews;
        // syncState follows later in onPostCreate.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerToggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Header view 0 holds the custom drawer rows looked up below. Passing null to
        // setItemIconTintList keeps the menu icons in their own colors instead of the default
        // tint.
        navHeader = navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);


        navigationView.setItemIconTintList(null);


        drawerSettingsLayout = navHeader.findViewById(R.id.drawerSettings);
        callScreenStatus = navHeader.findViewById(R.id.callScreenT);
        callScreenTextLayout = navHeader.findViewById(R.id.callScreenText);
        colorLightTextLayout = navHeader.findViewById(R.id.colorLightText);
        alarmManagerTextLayout = navHeader.findViewById(R.id.alarmManagerText);
        ledScrollerTextLayout = navHeader.findViewById(R.id.ledScrollerText);
        aboutTextLayout = navHeader.findViewById(R.id.aboutText);

        aboutTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutUsActivity.class));
            }
        });

        drawerSettingsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, SettingsActivity.class));
            }
        });
        // Same permission flow as the call screen button, except that this path opens the screen
        // without the fade transition.
        callScreenTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasCallPermissions()) {
                    startActivity(new Intent(MainActivity.this, CallScreenActivity.class));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requestCallPermissionsWithAnswer();
                    } else {
                        requestCallPermissions();
                    }
                }
            }
        });
        colorLightTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ColorLightActivity.class));
            }
        });
        alarmManagerTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (hasStoragePermission()) {

                    startActivity(new Intent(MainActivity.this, AlarmThemeActivity.class));
                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                } else {
                    requestStoragePermission();
                }
            }
        });
        ledScrollerTextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, LedScrollerActivity.class));
            }
        });


    }

    /**
     * Changes only the SOS icon; callers reset the bulb and switch images themselves where needed.
     * On O and above even the stop goes through startForegroundService, which obliges the started
     * service to call startForeground promptly.
     */
    private void stopSosLight() {
        sosButton.setImageResource(R.drawable.sos_off);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(MainActivity.this, SOSLight_Service.class).setAction("Turn Off"));
        } else {
            startService(new Intent(MainActivity.this, SOSLight_Service.class).setAction("Turn Off"));
        }
    }

    /**
     * Reached only through sosRunnable, which the SOS button posts after telling the torch service
     * to stop.
     */
    private void startSosLight() {
        sosButton.setImageResource(R.drawable.sos_on);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(MainActivity.this, SOSLight_Service.class).setAction("Turn On"));
        } else {
            startService(new Intent(MainActivity.this, SOSLight_Service.class).setAction("Turn On"));
        }


    }

    /**
     * Without flash support it shows a toast and changes neither the images nor the service.
     * Otherwise the on images are set before the service acts, and flashReceiver may adjust them
     * later.
     */
    private void startFlashlight() {
        if (flashSupported) {
            lightOffButton.setImageResource(R.drawable.light_offf);
            lightOnButton.setImageResource(R.drawable.light_onn);
            bulbOffImage.setVisibility(View.GONE);
            bulbOnImage.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(MainActivity.this, MyTorchLightServiceControler.class).setAction("Turn On"));
            } else {
                startService(new Intent(MainActivity.this, MyTorchLightServiceControler.class).setAction("Turn On"));
            }

        } else {
            Toast.makeText(getApplicationContext(), "Your device doesn't support flash!!!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets the off images and sends Turn Off to the torch service. Unlike startFlashlight, it does
     * not check flashSupported.
     */
    private void stopFlashlight() {
        lightOffButton.setImageResource(R.drawable.light_offn);
        lightOnButton.setImageResource(R.drawable.light_onf);
        bulbOnImage.setVisibility(View.GONE);
        bulbOffImage.setVisibility(View.VISIBLE);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(MainActivity.this, MyTorchLightServiceControler.class).setAction("Turn Off"));
        } else {
            startService(new Intent(MainActivity.this, MyTorchLightServiceControler.class).setAction("Turn Off"));
        }
    }


    /**
     * Matches the class name against every service ActivityManager reports. From Android O,
     * getRunningServices returns only the caller's own services, which is enough for a check on
     * this app's services.
     */
    private boolean isBackNotificationServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (BackNotificationService.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as above, for the torch service; the magnifier button, the light switches, the
     * picker and onResume decide their actions from this result.
     */
    private boolean isFlashServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (MyTorchLightServiceControler.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan for the SOS service; onResume uses it to tell SOS mode apart from the plain torch.
     */
    private boolean isSosServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (SOSLight_Service.class.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Posted with a delay so the start happens after an earlier Turn Off intent has been sent. It
     * is a field initializer, so it exists before any listener can post it.
     */
    private Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            startFlashlight();
        }
    };

    private Runnable sosRunnable = new Runnable() {
        @Override
        public void run() {
            startSosLight();
        }
    };

    /**
     * onResume uses these four helpers to repaint from the actual service state rather than from
     * flashOn.
     */
    private void setFlashOnUi() {
        lightOnButton.setImageResource(R.drawable.light_onn);
        lightOffButton.setImageResource(R.drawable.light_offf);
        bulbOffImage.setVisibility(View.GONE);
        bulbOnImage.setVisibility(View.VISIBLE);
    }

    private void setFlashOffUi() {
        lightOnButton.setImageResource(R.drawable.light_onf);
        lightOffButton.setImageResource(R.drawable.light_offn);
        bulbOffImage.setVisibility(View.VISIBLE);
        bulbOnImage.setVisibility(View.GONE);

    }

    /**
     * SOS counts as a lit mode, so it also shows the on bulb; onResume pairs it with setFlashOnUi
     * so both switches read as on.
     */
    private void setSosOnUi() {
        sosButton.setImageResource(R.drawable.sos_on);
        bulbOffImage.setVisibility(View.GONE);
        bulbOnImage.setVisibility(View.VISIBLE);
    }

    private void setSosOffUi() {
        sosButton.setImageResource(R.drawable.sos_off);
        bulbOffImage.setVisibility(View.VISIBLE);
        bulbOnImage.setVisibility(View.GONE);
    }

    // Updates the bulb and switch images from the flash state broadcast by the services
    private BroadcastReceiver flashReceiver = new BroadcastReceiver() {
        // The flashOn extra selects the images. "yes" shows the off bulb and "no" shows the on
        // bulb; "turnNo" or "turnNoo" resets the bulb and switches to off, and "turnYes" sets them
        // to on. The two checks are independent, and any other value or a missing extra changes
        // nothing.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ((intent.getStringExtra("flashOn")) != null) {
                    String data = intent.getStringExtra("flashOn");
                    Log.i("end", "onReceive: mill gyaaaa" + data);


                    if (data.equals("yes")) {
                        bulbOffImage.setVisibility(View.VISIBLE);
                        bulbOnImage.setVisibility(View.GONE);
                    } else if (data.equals("no")) {
                        bulbOffImage.setVisibility(View.GONE);
                        bulbOnImage.setVisibility(View.VISIBLE);
                    }

                    if (data.equals("turnNo") || data.equals("turnNoo")) {
                        bulbOffImage.setVisibility(View.VISIBLE);
                        bulbOnImage.setVisibility(View.GONE);
                        lightOnButton.setImageResource(R.drawable.light_onf);
                        lightOffButton.setImageResource(R.drawable.light_offn);
                    } else if (data.equals("turnYes")) {
                        bulbOffImage.setVisibility(View.GONE);
                        bulbOnImage.setVisibility(View.VISIBLE);
                        lightOnButton.setImageResource(R.drawable.light_onn);
                        lightOffButton.setImageResource(R.drawable.light_offf);
                    }


                }
            }
        }
    };


    /**
     * The flash permission flow and the light-on button both use this CAMERA check.
     */
    private boolean hasCameraPermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks the same set that the matching request asks for on this API level, so a true result
     * means no request is needed; onResume also uses it to decide the call-status text.
     */
    private boolean hasCallPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.ANSWER_PHONE_CALLS) == PackageManager.PERMISSION_GRANTED);
        } else {
            return (android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                    android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        }
    }

    private boolean hasStoragePermission() {
        return android.support.v4.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * A grant under this code opens the alarm theme screen directly from
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission() {
        android.support.v4.app.ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
                storagePermissionRequest);
    }

    /**
     * Requests CAMERA under its own code so that a grant starts the torch instead of opening the
     * magnifier.
     */
    private void requestFlashPermission() {
        android.support.v4.app.ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.CAMERA},
                flashPermissionRequest);
    }

    /**
     * Only the LED scroller item is handled and closes the drawer. Every item returns true and is
     * shown as selected, and the drawer stays open for the others.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_ledScroller) {
            startActivity(new Intent(MainActivity.this, LedScrollerActivity.class));
            drawerLayout.closeDrawer(Gravity.START);
        }
        return true;
    }

    /**
     * Back first closes an open drawer. Otherwise, if the exit dialog exists and is hidden, other
     * dialogs are dismissed and the exit dialog is shown, or the activity finishes when
     * backPressCount is already 1; the count then becomes 1. Example: back shows the dialog,
     * cancel hides it, and the next back finishes without showing it again. If the dialog is still
     * showing, back dismisses it.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else if (exitDialog != null && !exitDialog.isShowing()) {

            if (extraDialog != null) {
                if (extraDialog.isShowing()) {
                    extraDialog.dismiss();
                }
            }

            if (privacyDialog != null) {
                if (privacyDialog.isShowing()) {
                    privacyDialog.dismiss();
                }
            }

            if (backPressCount == 1) {
                finish();
            } else {
                if (!isFinishing()) {
                    exitDialog.show();
                }
            }
            backPressCount = 1;
        } else {
            if (backPressCount == 1) {
                if (exitDialog != null && exitDialog.isShowing()) {
                    exitDialog.dismiss();
                }
            }
        }
    }

    /**
     * Stays 0 until the exit dialog has been offered once, then 1; onPause resets it, so after
     * leaving and returning back shows the dialog again.
     */
    int backPressCount = 0;

    /**
     * The toolbar is set up before setupViews because the drawer toggle takes it. Injection
     * happens here, before onResume reads settingsHolder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ApplicationLevelInit.fromActivity(this).getAppComponent().injectMainActivity(this);

        setupViews();


    }


    /**
     * Unregisters the receiver registered in onResume. The two calls must stay paired, because
     * unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(flashReceiver);
        backPressCount = 0;
    }

    @Override
    protected void onDestroy() {
        // The click sound is created once per instance in onCreate.
        if (clickSound != null) {
            clickSound.release();
        }
        super.onDestroy();
    }

    /**
     * Called after state restore, so syncState makes the drawer icon match whether the drawer is
     * open.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * Each branch needs every requested result granted. The length check runs first, so an empty
     * array from a cancelled request skips the indexing and shows the toast. The call branch reads
     * four or three indices by API level, matching the arrays sent by
     * requestCallPermissionsWithAnswer and requestCallPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {

            // Repeats the light-on button's start path after a CAMERA grant, but sends no On
            // broadcast.
            case flashPermissionRequest: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (!isFlashServiceRunning()) {
                            flashOn = true;
                            startFlashlight();
                            if (bulbOnImage.isShown()) {
                                AlarmSettings settings = new AlarmSettings();
                                settings.setDelay(scrollerPicker.getCurrentItem());
                                EventBus.getDefault().postSticky(settings);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            // Repeats the magnifier button's sequence: stop any running light, reset the switch
            // images after SOS, then open the magnifier.
            case magnifierPermissionRequest: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        if (isFlashServiceRunning()) {
                            stopFlashlight();
                        }
                        if (isSosServiceRunning()) {
                            stopSosLight();
                            lightOffButton.setImageResource(R.drawable.light_offn);
                            lightOnButton.setImageResource(R.drawable.light_onf);
                            bulbOnImage.setVisibility(View.GONE);
                            bulbOffImage.setVisibility(View.VISIBLE);
                        }

                        startActivity(new Intent(MainActivity.this, MagnifierActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case callPermissionRequest: {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED
                            && grantResults[3] == PackageManager.PERMISSION_GRANTED
                            ) {
                        try {
                            startActivity(new Intent(MainActivity.this, CallScreenActivity.class));
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED
                            && grantResults[2] == PackageManager.PERMISSION_GRANTED
                            ) {
                        try {
                            startActivity(new Intent(MainActivity.this, CallScreenActivity.class));
                            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                    }
                }


                return;
            }

            case storagePermissionRequest: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        startActivity(new Intent(MainActivity.this, AlarmThemeActivity.class));
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Please allow to proceed.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }


    /**
     * Registers flashReceiver to follow state broadcasts while visible. The notification service
     * starts only when the preference asks for it and the service is not already running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(flashReceiver, new IntentFilter("infinityWar"));


        if (settingsHolder.get().isNotiToolbar()) {
            if (!isBackNotificationServiceRunning()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(MainActivity.this, BackNotificationService.class));
                } else {
                    startService(new Intent(MainActivity.this, BackNotificationService.class));
                }
            }
        }

        // Shows ON only when the call permissions are held and the stored calling status is set;
        // any missing permission shows OFF whatever the preference says.
        if (hasCallPermissions()) {
            if (settingsHolder.get().isCallingStatus()) {
                callScreenStatus.setText("ON");
            } else {
                callScreenStatus.setText("OFF");
            }
        } else {
            callScreenStatus.setText("OFF");
        }


        // Repaints from the running service, not from memory. SOS also sets flashOn true so the
        // SOS button can switch back to the steady light, and with neither service running
        // everything reads off.
        if (isFlashServiceRunning()) {
            flashOn = true;
            setFlashOnUi();
        } else if (isSosServiceRunning()) {
            setSosOnUi();
            setFlashOnUi();
            flashOn = true;
        } else {
            setSosOffUi();
            setFlashOffUi();
            flashOn = false;
        }

    }
}
