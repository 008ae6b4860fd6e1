/*
 * Shows a clock image with the clock_dancing animation over an auto-playing animated drawable, and
 * opens AlarmListsActivity from the set-alarm text. onAttach stores the host activity and asks the
 * app component to inject this fragment. onCreateView then loads the animation through the
 * injected contextLazy and builds the drawable's resource URI from the stored activity. The tap
 * handler uses that same activity as the Intent's context.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.customAlarmManager.AlarmListsActivity;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

import dagger.Lazy;

public class DancingClockFragment extends Fragment {
    /**
     * Set by DancingClockFragmentMembersInjector to a DoubleCheck lazy. The first get() asks the
     * provider, and later calls return the same Context.
     */
    Lazy<Context> contextLazy;
    View rootView;
    ImageView clockImage;
    TextView setAlarmButton;
    SimpleDraweeView dancingImage;
    FragmentActivity activity;
    Uri gifUri;
    DraweeController controller;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity()==null) {
            return;
        }
        activity = (FragmentActivity) context;
        ApplicationLevelInit.fromActivity(activity).getAppComponent().injectDancingClockFragment(this);
    }

    public DancingClockFragment(){
    }

    @Override
    public void onDestroyView() {super.onDestroyView(); }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.dancing_clock_frag, viewGroup, false);
        clockImage = (ImageView) rootView.findViewById(R.id.dancingClockImage);
        setAlarmButton = (TextView) rootView.findViewById(R.id.setAlarmBut);
        Animation myAnimation = AnimationUtils.loadAnimation(contextLazy.get(), R.anim.clock_dancing);
        // setAnimation only attaches the animation to the view, while the call-screen fragments
        // use startAnimation, which starts it at once.
        clockImage.setAnimation(myAnimation);
        dancingImage = (SimpleDraweeView) rootView.findViewById(R.id.dancingImage);
        // Names the same gif_screenfrag6 drawable as CallScreenSixFragment, by package, type and
        // name in an android.resource URI.
        gifUri = Uri.parse("android.resource://"+activity.getPackageName()+"/drawable/gif_screenfrag6");
        controller = Fresco.newDraweeControllerBuilder()
                .setUri(gifUri)
                .setAutoPlayAnimations(true)
                .build();
        dancingImage.setController(controller);
        setAlarmButton.setOnClickListener(view -> openAlarmList(view));
        return rootView;
    }

    private void openAlarmList(View view){
        Intent alarmListIntent = new Intent(activity, AlarmListsActivity.class);
        // Puts 0 under clockNumber, where BouncingClockFragment puts 1 under the same key.
        alarmListIntent.putExtra("clockNumber", 0);
        startActivity(alarmListIntent);
    }
}
