/*
 * Stops the given frame animation, then puts the send button back to its selector image and
 * enables it again. Until this runs, the button keeps whatever drawable and state it had.
 */
package com.lorvelix.ui.activity;

import android.graphics.drawable.AnimationDrawable;

import com.lorvelix.qdapp.R;

class AnimationEndRunnable implements Runnable{
    final NewUGCEditActivity activity;
    final AnimationDrawable animation;

    AnimationEndRunnable(NewUGCEditActivity activity, AnimationDrawable animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void run() {
        animation.stop();
        activity.sendButton.setImageResource(R.drawable.cedit_send_selector);
        activity.sendButton.setEnabled(true);
    }
}
