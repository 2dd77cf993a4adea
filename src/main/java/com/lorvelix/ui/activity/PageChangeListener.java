/*
 * Forwards page selections from the ViewPager of ImagePagerActivity to onPageChanged, inside the
 * page-trace enter and exit calls, and prints the position to standard output. Scroll-state and
 * scroll-offset callbacks are ignored.
 */
package com.lorvelix.ui.activity;

import android.support.v4.view.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ImagePagerActivity activity;

    PageChangeListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // onPageChanged runs before the print, so the trace covers the activity's own page work.
        this.activity.onPageChanged(position);
        System.out.println("onPageSelected" + position);
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }
}
