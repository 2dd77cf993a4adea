/*
 * Moves the organ walk-through on after a description. It fades the background out and resumes the
 * video, then schedules either the second organ or, once two organs are done, the summary.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.common.anim.ViewAnimations;

class OrganDescribeNextRunnable implements Runnable {
    final FaceMasterShowResultActivity activity;

    OrganDescribeNextRunnable(FaceMasterShowResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewAnimations.fadeOut(this.activity.mBGView, 300L, 0);
        // Once two organs are described, the still frame fades out quickly and the summary follows
        // 1.5 s later.
        if (this.activity.describedOrganCount >= 2) {
            this.activity.mMediaPlayer.start();
            ViewAnimations.fadeOut(this.activity.mIvShow, 10L, 0);
            this.activity.mHander.postDelayed(new ShowSummaryRunnable(this), 1500L);
            return;
        }
        this.activity.mMediaPlayer.start();
        // The 310 ms delay matches the frame time grabbed in SecondOrganDescribeRunnable.
        this.activity.mHander.postDelayed(new SecondOrganDescribeRunnable(this), 310L);
    }
}
