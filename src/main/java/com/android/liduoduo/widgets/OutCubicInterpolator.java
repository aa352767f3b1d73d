package com.android.liduoduo.widgets;

import android.view.animation.Interpolator;

/**
 * An interpolator where the rate of change starts out quickly and then decelerates.
 */
class OutCubicInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        // Computes (t-1)^3+1, which gives 0 at t=0 and 1 at t=1; at t=0.5 it gives 0.875.
        t = t - 1;
        return t * t * t + 1;
    }
}
