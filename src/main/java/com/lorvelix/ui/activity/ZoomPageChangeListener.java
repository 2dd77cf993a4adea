/*
 * Forwards page selections from the ViewPager of ImageZoomActivity to the static
 * ImageZoomActivity.onPageChanged, inside the page-trace enter and exit calls. Scroll-state and
 * scroll-offset callbacks do nothing.
 */
package com.lorvelix.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ZoomPageChangeListener implements ViewPager.OnPageChangeListener {
    final ImageZoomActivity activity;

    ZoomPageChangeListener(ImageZoomActivity imageZoomActivity) {
        this.activity = imageZoomActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The activity is passed in explicitly because onPageChanged is static.
        ImageZoomActivity.onPageChanged(this.activity, position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
