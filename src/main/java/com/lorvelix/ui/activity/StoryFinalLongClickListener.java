/*
 * A long press on the story screen hides the chrome views and keeps the current story on screen.
 * It loops a video, or for a photo or GIF it unposts the progress runnable.
 */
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
     * Acts only while a story is playing. It repeats the progress animation without end.
     */
    @Override
    public boolean onLongClick(View v) {
        if (fragment.playState == StoryFinalFragment.PlayState.Playing && fragment.currentStory != null) {
            fragment.hideChromeViews();
            if (fragment.progressAnimator != null)
                fragment.progressAnimator.setRepeatCount(-1);
            if (fragment.currentStory.isVideo()) {
                if (null != fragment.videoPlayer)
                    fragment.videoPlayer.setLooping(true);
            } else if (fragment.currentStory.isPhoto() || fragment.currentStory.isGif())
                fragment.playIcon.removeCallbacks(fragment.progressRunnable);
        }
        // Returns true even when nothing was done, so the long press is always consumed and no
        // click follows it.
        return true;
    }
}
