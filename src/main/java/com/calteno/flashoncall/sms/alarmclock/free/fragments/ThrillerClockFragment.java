/*
 * Shows a clock image rocking through an endlessly repeating 4-second rotation shaped by
 * DampedCosineInterpolator, above a looping animated GIF loaded through Fresco. A button opens
 * AlarmListsActivity with clockNumber 2. The Lazy context injected in onAttach is first resolved
 * in onCreateView to load the animation, so injection must happen before the view is created.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import com.calteno.flashoncall.sms.alarmclock.free.interpolators.DampedCosineInterpolator;

public class ThrillerClockFragment extends android.support.v4.app.Fragment {
    // Lazily provided context, set by the injector
    dagger.Lazy<Context> context;

    SimpleDraweeView dancingImage;
    ImageView clockImage;
    TextView setAlarmButton;
    android.support.v4.app.FragmentActivity activity;
    DraweeController dancingController;

    View rootView;
    Uri gifUri;

    public ThrillerClockFragment() {


    }

    /**
     * clockNumber 2 identifies this clock to AlarmListsActivity, which passes it on to
     * SetAlarmActivity.
     */
    private void onSetAlarmClicked(View view) {
        Intent intentMessage = new Intent(activity, AlarmListsActivity.class);
        intentMessage.putExtra("clockNumber", 2);
        startActivity(intentMessage);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity cast and injection happen only when getActivity() is non-null; onCreateView
        // reads both the activity and context fields.
        if (getActivity() != null) {
            activity = (android.support.v4.app.FragmentActivity) context;
            ApplicationLevelInit.fromActivity(activity).getAppComponent().injectThrillerClockFragment(this);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.thriller_clock_frag, container, false);

        clockImage = rootView.findViewById(R.id.dancingClockImage);
        setAlarmButton = rootView.findViewById(R.id.setAlarmBut);

        // context.get() resolves the Lazy on first use and returns the same Context on later
        // calls.
        Animation rotate = AnimationUtils.loadAnimation(context.get(), R.anim.clock_thriller);
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(0.2, 50.0);
        rotate.setInterpolator(interpolator);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(4000);
        clockImage.setAnimation(rotate);


        dancingImage = (SimpleDraweeView) rootView.findViewById(R.id.dancingImage);


        // Resource URI of the animated clock GIF
        gifUri = Uri.parse("android.resource://" + activity.getPackageName() + "/drawable/gif_clockfrag3");
        // With setAutoPlayAnimations(true), the GIF starts once its frames load, with no manual
        // start call.
        dancingController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(gifUri)
                        .setAutoPlayAnimations(true)
                        .build();
        dancingImage.setController(dancingController);


        setAlarmButton.setOnClickListener(view -> onSetAlarmClicked(view));

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }


}
