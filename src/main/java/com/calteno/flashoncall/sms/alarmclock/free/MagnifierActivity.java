/*
 * Shows a live camera preview in a circular frame as a magnifier, with a seek bar that sets camera
 * zoom, an interstitial ad on back and the shared bottom bar. onCreate opens the camera on a
 * background thread, then on the UI thread adds a SurfaceView whose holder calls back into this
 * class. surfaceCreated, surfaceChanged and surfaceDestroyed then start, reconfigure and release
 * the camera. The camera and its parameters are fields written by the background task, the surface
 * callbacks and onDestroy. Each path that releases the camera nulls the field, so the others can
 * tell it is gone.
 */
package com.calteno.flashoncall.sms.alarmclock.free;

import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

public class MagnifierActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Toolbar toolbar;
    InterstitialAd interstitialAd;

    RelativeLayout cameraContainer;
    ZoomControls zoomControls;
    SeekBar zoomSeekBar;
    /**
     * Null whenever no camera is held. Code that uses it checks for null first, except
     * startPreview, which relies on its caller having checked.
     */
    Camera camera;
    /**
     * Read from the camera each time it is opened. The surface callbacks then edit this object.
     */
    Camera.Parameters cameraParameters;
    /**
     * Assigned on the UI thread when the SurfaceView is added. startPreview reads it, so
     * startPreview must not run before then.
     */
    SurfaceHolder surfaceHolder;

    ImageView defaultCircleView;
    ProgressBar progressBar;

    ImageView colorLightBotView,
            callScreenBotView,
            flashLightBotView,
            alarmBotView,
            magnifierBotView;

    /**
     * Clears the preview callback before release and nulls the field, so later null checks treat
     * the camera as gone. Does nothing when no camera is held.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    private void initZoomControls() {
        zoomControls = new ZoomControls(this);
        zoomControls.setIsZoomInEnabled(true);
        zoomControls.setIsZoomOutEnabled(true);
    }

    private void tintBottomIcons(){
        colorLightBotView.setColorFilter(getResources().getColor(R.color.white));
        callScreenBotView.setColorFilter(getResources().getColor(R.color.white));
        alarmBotView.setColorFilter(getResources().getColor(R.color.white));
        flashLightBotView.setColorFilter(getResources().getColor(R.color.white));
        magnifierBotView.setColorFilter(getResources().getColor(R.color.yellow_active));

    }

    /**
     * Reads fresh parameters, multiplies the seek bar value by three and writes the parameters
     * back. For progress 4 the zoom set is 12. When zoom is unsupported, a toast is shown and the
     * unchanged parameters are still written. Any camera exception is printed and the zoom stays
     * as it was. Does nothing while no camera is open.
     */
    public void setZoomLevel(int newZoomLevel) {
        try {
            if (camera != null) {
                Camera.Parameters params = camera.getParameters();
                if (params.isZoomSupported()) {
                    Log.i("currentZoom","zoomCameraSeekbar: zoom multiply"+params.getZoom());
                    params.setZoom(newZoomLevel*3);


                } else {
                    Toast.makeText(getApplicationContext(), "Zoom Not Avaliable", Toast.LENGTH_LONG).show();

                }
                camera.setParameters(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any running preview first and then restarts it on the current holder. A failure while
     * stopping is printed, and the restart is still tried.
     */
    public void startPreview() {
        if (surfaceHolder.getSurface() == null) {
            // preview surface does not exist
            return;
        }


        try {
            camera.stopPreview();
        } catch (Exception e) {

            e.printStackTrace();
        }

        try {

            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * When an interstitial has loaded, back shows it and leaves finishing to its onAdClosed
     * listener. Otherwise the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if(interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnifier);
        ApplicationLevelInit.fromActivity(this)
                .getAppComponent()
                .injectMagnifierActivity(this);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.adMob_interstitial_test_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Finishes the activity when the ad is dismissed, so an ad shown from back still ends the
        // screen.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });

        toolbar = (Toolbar) findViewById(R.id.magnifierToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        zoomSeekBar = (SeekBar) findViewById(R.id.magSeekbar);
        zoomSeekBar.bringToFront();
        defaultCircleView = (ImageView) findViewById(R.id.defaultCircle);
        progressBar = (ProgressBar) findViewById(R.id.magProgressBar);


        colorLightBotView = (ImageView) findViewById(R.id.colorLightBot);
        callScreenBotView = (ImageView) findViewById(R.id.callScreenBot);
        flashLightBotView = (ImageView) findViewById(R.id.flashLightBot);
        alarmBotView = (ImageView) findViewById(R.id.alarmBot);
        magnifierBotView = (ImageView) findViewById(R.id.magnifierBot);
        colorLightBotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MagnifierActivity.this, ColorLightActivity.class);
                startActivity(intent);
                finish();
            }
        });
        flashLightBotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MagnifierActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        alarmBotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MagnifierActivity.this, AlarmListsActivity.class);
                startActivity(intent);
                finish();
            }
        });
        callScreenBotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MagnifierActivity.this, CallScreenActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Every progress change, whether made by the user or set in code, goes straight to the
        // camera through setZoomLevel.
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i("currentZoom","onProgressChanged: progress"+progress);
                setZoomLevel(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Releases any camera held before a new one is opened. On a freshly created activity the
        // field is null, so this does nothing.
        releaseCamera();

        cameraContainer = (RelativeLayout) findViewById(R.id.surface_camera);
        // Open the camera off the main thread, then add the preview surface on the UI thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // If open throws, for example because another app holds the camera, no preview
                // surface is added and the placeholder circle stays on screen.
                try {
                    camera = Camera.open();
                    cameraParameters = camera.getParameters();
                } catch (RuntimeException ex) {
                    releaseCamera();
                    Log.i("Error1", ex.toString());
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Left before the camera opened: onDestroy found no camera to release.
                        if (isDestroyed()) {
                            releaseCamera();
                            return;
                        }
                        // The surface is created only once the camera is open, so its callbacks
                        // normally find the camera already in place.
                        SurfaceView mSurfaceView = new SurfaceView(MagnifierActivity.this);
                        mSurfaceView.setBackgroundResource(R.drawable.magnifier_circle);
                        surfaceHolder = mSurfaceView.getHolder();
                        surfaceHolder.addCallback(MagnifierActivity.this);
                        cameraContainer.addView(mSurfaceView);
                        if(progressBar.isShown()==true) {
                            progressBar.setVisibility(View.GONE);
                        }
                        // The placeholder circle is hidden once the live preview surface takes its
                        // place.
                        defaultCircleView.setVisibility(View.GONE);
                    }
                });
            }
        });

        initZoomControls();

    }

    /**
     * Releases the camera unless surfaceDestroyed already did, then removes the interstitial
     * listener that calls finish.
     */
    @Override
    protected void onDestroy() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
        if(interstitialAd !=null){
            interstitialAd.setAdListener(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tintBottomIcons();

    }

    /**
     * Chooses the display orientation from the screen rotation: 90 degrees in the natural rotation
     * and 180 at a rotation of 270. Rotations 90 and 180 leave the orientation as it was. Every
     * branch writes a size of 352 by 288 into cameraParameters, and the preview is then restarted.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // No camera when surfaceCreated could not open it again.
        if (camera == null) {
            return;
        }
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        if(display.getRotation() == Surface.ROTATION_0) {

            cameraParameters.setPreviewSize(352, 288);

            camera.setDisplayOrientation(90);

        }


        if(display.getRotation() == Surface.ROTATION_90) {

            cameraParameters.setPreviewSize(352, 288);

        }


        if(display.getRotation() == Surface.ROTATION_180) {

            cameraParameters.setPreviewSize(352, 288);

        }

        if (display.getRotation() == Surface.ROTATION_270) {

            cameraParameters.setPreviewSize(352, 288);

            camera.setDisplayOrientation(180);

        }
        startPreview();




    }

    /**
     * Opens the camera again when surfaceDestroyed released it (the screen comes back from the
     * background), applies the first size the camera lists as supported, then starts the preview
     * on this holder. Any failure is logged and the preview stays off.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            if (camera == null) {
                camera = Camera.open();
                cameraParameters = camera.getParameters();
            }
            Camera.Size bestPreviewSize = cameraParameters.getSupportedPreviewSizes().get(0);
            cameraParameters.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height);
            if (cameraParameters != null && surfaceHolder != null && camera != null) {
                camera.setParameters(cameraParameters);
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (Exception ex) {
            Log.i("Error1", ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Releases the camera and nulls it, so onDestroy's check skips a second release and
     * surfaceCreated opens it again when the surface comes back.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
