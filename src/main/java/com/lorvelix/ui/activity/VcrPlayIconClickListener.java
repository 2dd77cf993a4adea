package com.lorvelix.ui.activity;

import android.view.View;

/**
 * The play icon over the video's first frame plays the video.
 */
class VcrPlayIconClickListener implements View.OnClickListener {
    final MyVCRActivity activity;

    VcrPlayIconClickListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.playing) {
            activity.playing = true;
            activity.startPlayback();
        }
    }
}
