/*
 * Maps animation progress t to 1 - e^(-t/decay) * cos(frequency * t). The result is 0 at t = 0 and
 * then oscillates about 1 with shrinking swings.
 */
package com.calteno.flashoncall.sms.alarmclock.free.interpolators;

import android.view.animation.Interpolator;

/**
 * Super simple Damped Cosine Interpolator
 */
public class DampedCosineInterpolator implements Interpolator {

    double decay=1.0;
    double frequency=10.0;

    public DampedCosineInterpolator(double a, double w) {
        decay=a;
        frequency=w;
    }

    @Override
    public float getInterpolation(float input) {
        // With decay 1 and frequency 10, t = 1 gives 1 - 0.368 * cos(10) ≈ 1.31. Decay 0 yields
        // NaN at t = 0.
        return (float) (Math.pow(Math.E, -input / decay) * -1 * Math.cos(frequency * input) + 1);
    }
}
