/*
 * Repaints a layout's background with a new random opaque color about every 90 ms. onCreateView
 * inflates the view and starts a java.util.Timer. The timer's background thread picks the color
 * and posts the change to the UI thread through the activity. onDestroyView cancels that timer, so
 * each created view gets its own.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class ColorDiscoFragment extends Fragment {
    View rootView;
    Timer timer;
    RelativeLayout discoBackground;
    Random random;
    /**
     * Written by the timer thread and read by the posted runnable on the UI thread.
     */
    int blue, red, green;
    FragmentActivity activity;

    public ColorDiscoFragment(){
    }

    @Override
    public void onDestroyView() {
        if(timer!=null)
            timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity()==null) {
            return;
        }
        activity = (FragmentActivity) context;
        ApplicationLevelInit.fromActivity(activity).getAppComponent().injectColorDiscoFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.colorlight_disco, viewGroup, false);
        discoBackground = (RelativeLayout) rootView.findViewById(R.id.relDiscoBackground);
        random = new Random();
        startColorTimer();
        return rootView;
    }

    private void startColorTimer(){
        timer = new Timer();
        // Fixed-rate schedule: the first tick comes after 10 ms, then one every 90 ms, which is
        // about 11 color changes per second.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // nextInt(256) returns 0 to 255 inclusive, the full range Color.argb takes for
                // each channel. Alpha 255 keeps the color opaque.
                red = random.nextInt(256);
                green = random.nextInt(256);
                blue = random.nextInt(256);
                // After detach getActivity returns null, so a tick that fires then skips the post.
                if(getActivity()==null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        discoBackground.setBackgroundColor(Color.argb(255, red, green, blue));
                    }
                });
            }
        }, 10, 90);
    }
}
