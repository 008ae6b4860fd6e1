/*
 * Starts the slomoanimation resource on a layout's background once per created view. onCreateView
 * starts a Timer that ticks every 100 ms after a 10 ms delay. While phase is 0, each tick posts a
 * runnable to the UI thread that starts the animation and sets phase to 1, and later ticks do
 * nothing. onDestroyView cancels the timer and resets phase, so the next view gets the animation
 * again.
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

public class ColorSlomoFragment extends Fragment {
    View rootView;
    Timer timer;
    RelativeLayout slomoBackground;
    int phase = 0;
    FragmentActivity activity;

    public ColorSlomoFragment(){
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks; a cancelled Timer cannot be reused, so startSlomoTimer builds a new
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
        ApplicationLevelInit.fromActivity(activity).getAppComponent().injectColorSlomoFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.colorlight_slomo, viewGroup, false);
        slomoBackground = (RelativeLayout) rootView.findViewById(R.id.relSlomoBackground);
        startSlomoTimer();
        return rootView;
    }

    /**
     * Builds a new Timer on every call, since a cancelled Timer cannot be scheduled again.
     */
    public void startSlomoTimer(){
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // phase is read here on the timer thread and written on the UI thread, so ticks
                // keep posting until the first posted runnable has run.
                if(phase == 0){
                    if(getActivity()!=null) {
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                // The animation is loaded with the activity stored by onAttach as
                                // its context.
                                Animation phaseAnimation = AnimationUtils.loadAnimation(activity, R.anim.slomoanimation);
                                slomoBackground.startAnimation(phaseAnimation);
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
