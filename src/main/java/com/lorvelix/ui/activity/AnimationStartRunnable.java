/*
 * Starts the holder's animation on the holder activity's folder toggle view each time this task is
 * run.
 */
package com.lorvelix.ui.activity;

class AnimationStartRunnable implements Runnable {

    private final AnimationHolder wrapper;

    AnimationStartRunnable(AnimationHolder wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.activity.folderToggle.startAnimation(wrapper.animation);
    }
}
