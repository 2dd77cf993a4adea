/*
 * Posted by FilterApplyRunnable 200 ms after an effect switch; it passes whether a filter counted
 * as applied to the activity's onFilterApplied.
 */
package com.lorvelix.ui.activity;

/**
 * 切换视频效果, 用于 MVCameraActivity
 */
class FilterDelayedRunnable implements Runnable {

    final FilterApplyRunnable parent;
    final boolean flag;

    FilterDelayedRunnable(FilterApplyRunnable parent, boolean flag) {
        this.parent = parent;
        this.flag = flag;
    }

    @Override
    public void run() {
        this.parent.activity.onFilterApplied(this.flag);
    }
}
