/*
 * Reacts to buffering changes. When buffering starts it pauses the progress animator and shows the
 * loading view. When buffering stops it resumes the animator and hides the view.
 */
package com.lorvelix.ui.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import com.lorvelix.story.video.StoryVideoController;

/**
 * 播放的状态，加载或缓冲
 */
class StoryFinalPlayStateListener implements StoryVideoController.BufferingListener {
    final StoryFinalFragment fragment;

    StoryFinalPlayStateListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NewApi")
    public void onBufferingChanged(boolean isBuffering) {
        // Animator pause and resume exist only from API 19, so on older devices buffering changes
        // are ignored entirely, the loading view included.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            if (isBuffering) {
                if (fragment.progressAnimator != null)
                    fragment.progressAnimator.pause();
                fragment.showView(fragment.loadingView);
            } else {
                if (fragment.progressAnimator != null)
                    fragment.progressAnimator.resume();
                fragment.hideView(fragment.loadingView);
            }
        }
    }
}
