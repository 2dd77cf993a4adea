package com.lorvelix.ui.activity;

import android.view.View;

/**
 * 长按
 */
class StoryFinalLongClickListener implements android.view.View.OnLongClickListener {
    final StoryFinalFragment fragment;

    StoryFinalLongClickListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Acts only in state 10 with a story showing. It switches to state 11 and repeats the progress
     * animation without end.
     */
    @Override
    public boolean onLongClick(View v) {
        if (fragment.state == 10 && fragment.currentStory != null) {
            fragment.hideChromeViews();
            fragment.state = 11;
            if (fragment.progressAnimator != null)
                fragment.progressAnimator.setRepeatCount(-1);
            // A video loops, while a photo or GIF stops its advance timer.
            if (fragment.currentStory.isVideo()) {
                if (null != fragment.videoController)
                    fragment.videoController.setLooping(true);
            } else if (fragment.currentStory.isPhoto() || fragment.currentStory.isGif())
                fragment.handler.removeCallbacks(fragment.progressRunnable);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
