/*
 * Puts the fragment's GIF drawable back into its view; GifAnimationListener schedules this 500 ms
 * after showing white.
 */
package com.lorvelix.ui.fragment;

class GifResetRunnable implements Runnable {
    final GifAnimationListener listener;

    GifResetRunnable(GifAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.gifView.setImageDrawable(listener.fragment.gifDrawable);
    }
}
