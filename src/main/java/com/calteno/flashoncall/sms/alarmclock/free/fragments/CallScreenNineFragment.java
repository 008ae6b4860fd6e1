/*
 * Shows accept and decline images that start separate bounce animations at once, over an
 * auto-playing animated drawable. onAttach keeps the host activity and asks the app component to
 * inject this fragment. onCreateView loads the animations through the injected contextLazy and
 * builds the drawable's resource URI from the activity's package name, so both must be set by
 * onAttach beforehand.
 */
package com.calteno.flashoncall.sms.alarmclock.free.fragments;

import android.content.Context;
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

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calteno.flashoncall.sms.alarmclock.free.R;
import com.calteno.flashoncall.sms.alarmclock.free.daggerFiles.ApplicationLevelInit;

import dagger.Lazy;

public class CallScreenNineFragment extends Fragment {
    Lazy<Context> contextLazy;
    boolean networkAvailable;
    View rootView;
    ImageView acceptButton;
    ImageView declineButton;
    SimpleDraweeView dancingImage;
    FragmentActivity activity;
    Uri gifUri;
    DraweeController controller;

    public CallScreenNineFragment(){
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(getActivity()==null) {
            return;
        }
        activity = (FragmentActivity) context;
        ApplicationLevelInit.fromActivity(activity).getAppComponent().injectCallScreenNineFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.callscreen_frag9, viewGroup, false);
        acceptButton = (ImageView) rootView.findViewById(R.id.callAccept);
        declineButton = (ImageView) rootView.findViewById(R.id.callDecline);
        // The accept button gets bounce and the decline button gets bounce_dec. Each is loaded as
        // its own Animation instance and started immediately with startAnimation.
        Animation myAnimation1 = AnimationUtils.loadAnimation(contextLazy.get(), R.anim.bounce);
        Animation myAnimation2 = AnimationUtils.loadAnimation(contextLazy.get(), R.anim.bounce_dec);
        acceptButton.startAnimation(myAnimation1);
        declineButton.startAnimation(myAnimation2);
        dancingImage = (SimpleDraweeView) rootView.findViewById(R.id.dancingImage);
        // The URI addresses gif_screenfrag9 by package, type and name. With auto-play on, Fresco
        // starts the animated image once it has loaded.
        gifUri = Uri.parse("android.resource://"+activity.getPackageName()+"/drawable/gif_screenfrag9");
        controller = Fresco.newDraweeControllerBuilder()
                .setUri(gifUri)
                .setAutoPlayAnimations(true)
                .build();
        dancingImage.setController(controller);
        return rootView;
    }
}
