package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

/**
 * A like by double tap plays the like animation once.
 */
class DoubleTapRunnable implements Runnable {
    final StoryFinalActivity activity;

    DoubleTapRunnable(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.playLikeAnim(activity.likeAnimView,
                new int[]{R.drawable.story_icon_final_prise, R.drawable.story_icon_final_prise_press}, 100, true);
    }
}
