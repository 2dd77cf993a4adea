/*
 * Makes the scan line visible and starts an endless fade-and-slide animation on it, with the
 * activity's animation listener attached.
 */
package com.lorvelix.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

import com.lorvelix.utils.DensityUtils;

class ScanLineAnimator implements Runnable {
    final ScanQrCodeActivity activity;

    ScanLineAnimator(final ScanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.scanLine.setVisibility(View.VISIBLE);
        final int height = DensityUtils.dip2px(this.activity, 200.0f);
        final int dip2px = DensityUtils.dip2px(this.activity, 62.0f);
        // The start y is read from the view at run time, so the sweep is relative to where the
        // line sits now.
        final float y = this.activity.scanLine.getY();
        final PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat("alpha", new float[] { 0.0f, 1.0f, 0.0f });
        // y runs from y + 62dp to y - 200dp; if 62dp is 124px and 200dp is 400px, a line at y =
        // 500 moves from 624 to 100.
        final PropertyValuesHolder ofFloat2 = PropertyValuesHolder.ofFloat("y", new float[] { dip2px + y, y - height });
        final ObjectAnimator animate = ObjectAnimator.ofPropertyValuesHolder(this.activity.scanLine, ofFloat, ofFloat2);
        // -1 repeats forever and REVERSE plays back and forth, each pass taking 3000 ms while
        // alpha goes 0, 1, 0.
        animate.setRepeatCount(-1);
        animate.setRepeatMode(ValueAnimator.REVERSE);
        animate.setDuration(3000L).start();
        animate.addListener(this.activity.animationListener);
    }
}
