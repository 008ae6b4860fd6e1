/*
 * Alternates a layout's background between two fixed colors on each Timer tick, first after 10 ms
 * and then every 90 ms. The timer thread checks phase and posts a color change to the UI thread.
 * The posted runnable sets the color and flips phase, so 0 selects #DD2C00 next and 1 selects
 * #E1BEE7. onDestroyView cancels the timer.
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

public class ColorLoveFragment extends Fragment {
    View rootView;
    Timer timer;
    RelativeLayout loveBackground;
    Random random;
    FragmentActivity activity;
    /**
     * Only the UI-thread runnables change this value; the timer thread just reads it to choose
     * which color to post.
     */
    int phase = 0;

    public ColorLoveFragment(){
    }

    @Override
    public void onDestroyView() {
        // phase is not reset here, so a recreated view continues from whichever color the last
        // tick chose.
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
        ApplicationLevelInit.fromActivity(activity).getAppComponent().injectColorLoveFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.colorlight_love, viewGroup, false);
        loveBackground = (RelativeLayout) rootView.findViewById(R.id.relLoveBackground);
        random = new Random();
        startLoveTimer();
        return rootView;
    }

    private void startLoveTimer(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Trace: with phase 0, a tick posts #DD2C00 and the runnable sets phase to 1. The
                // next tick sees 1, posts #E1BEE7 and sets it back to 0, so each color shows for
                // about 90 ms.
                if(phase == 0){
                    // A tick after detach finds no activity and returns without posting.
                    if(getActivity()==null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            loveBackground.setBackgroundColor(Color.parseColor("#DD2C00"));
                            phase = 1;
                        }
                    });
                }else{
                    if(getActivity()==null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            loveBackground.setBackgroundColor(Color.parseColor("#E1BEE7"));
                            phase = 0;
                        }
                    });
                }
            }
        }, 10, 90);
    }
}
