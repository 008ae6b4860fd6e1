/*
 * Starts the flasheranimation resource on a layout's background once per created view.
 * onCreateView starts a Timer that ticks every 100 ms after a 10 ms delay. While phase is 0, each
 * tick posts to the UI thread, where the runnable starts the animation and sets phase to 1. After
 * that, ticks do nothing until onDestroyView cancels the timer and resets phase.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

import java.util.Timer;
import java.util.TimerTask;

public class ColorFlasherFragment extends Fragment{
    View rootView;
    Timer timer;
    RelativeLayout flasherBackground;
    FragmentActivity activity;
    int phase = 0; //0 is stable, 1 is flashing

    public ColorFlasherFragment(){
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks; a cancelled Timer cannot be reused, so startFlashTimer builds a new
        // one. phase goes back to 0 so that timer starts the animation on the new view.
        if(timer!=null)
            timer.cancel();
        phase = 0;
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity()==null) {
            return;
        }
        activity = (FragmentActivity) context;
        ApplicationLevelInit.fromActivity(activity).getAppComponent().injectColorFlasherFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.colorlight_flasher, viewGroup, false);
        flasherBackground = (RelativeLayout) rootView.findViewById(R.id.relFlasherBackground);
        startFlashTimer();
        return rootView;
    }

    private void startFlashTimer(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // phase is written on the UI thread but read here on the timer thread, so ticks
                // keep posting until the first posted runnable has run.
                if(phase == 0){
                    // Without a host activity there is no UI thread to post to, so the tick is
                    // skipped.
                    if(getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                Animation phaseAnimation = AnimationUtils.loadAnimation(activity, R.anim.flasheranimation);
                                flasherBackground.startAnimation(phaseAnimation);
                                // Later ticks on this view do not start it again; only
                                // onDestroyView sets phase back to 0.
                                phase = 1;
                            }
                        });
                    }
                }
            }
        }, 10, 100);
    }
}
