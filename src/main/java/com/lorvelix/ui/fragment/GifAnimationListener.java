/*
 * When MessageFragment's GIF finishes, this rewinds it to frame 0 and shows plain white in its
 * view, then puts the drawable back 500 ms later through GifResetRunnable.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.R;

import pl.droidsonroids.gif.AnimationListener;

class GifAnimationListener implements AnimationListener {
    final MessageFragment fragment;

    GifAnimationListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCompleted() {
        this.fragment.gifDrawable.seekToFrame(0);
        this.fragment.gifView.setImageResource(R.color.white);
        this.fragment.gifView.postDelayed(new GifResetRunnable(this), 500);
    }
}
