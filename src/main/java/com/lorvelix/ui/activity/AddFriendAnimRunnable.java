/*
 * Disables StoryFinalFragment's add-friend button, swaps its image for the added image and plays a
 * scale pulse on it. It touches views, so it has to run on the main thread.
 */
package com.lorvelix.ui.activity;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lorvelix.qdapp.R;

/**
 * The end screen's add button turns into the added mark with a short pulse.
 */
class AddFriendAnimRunnable implements Runnable {
    final StoryFinalFragment fragment;

    AddFriendAnimRunnable(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.makeFriendView.setEnabled(false);
        fragment.makeFriendView.setImageResource(R.drawable.story_btn_add_ed);
        // The view grows to 130% around its centre in 300 ms; the single REVERSE repeat then
        // shrinks it back, for 600 ms in all.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(300);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        fragment.makeFriendView.startAnimation(pulse);
    }
}
