/*
 * Picks one of the two tested organs at random as the headline, stores its short name in intro,
 * and shows the summary with the brow, eye and mouth progresses as whole percentages.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.components.facetest.ui.util.FaceMasterUtil;
import com.lorvelix.utils.Logger;

class ShowSummaryRunnable implements Runnable {
    final OrganDescribeNextRunnable parent;

    ShowSummaryRunnable(OrganDescribeNextRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        FaceMasterUtil.OrganModal organModal;
        // Yields 0 or 1, so only the first two entries of randomTestOrganType are used.
        int randomIndex = (int) (2.0D * Math.random());
        switch (this.parent.activity.randomTestOrganType[randomIndex]) {
            case 1:
                organModal = this.parent.activity.mBrowModal;
                break;
            case 2:
                organModal = this.parent.activity.mEyeModal;
                break;
            case 3:
                organModal = this.parent.activity.mNoseModal;
                break;
            case 4:
                organModal = this.parent.activity.mMouthModal;
                break;
            // Unknown organ types fall back to the mouth modal and are logged.
            default:
                organModal = this.parent.activity.mMouthModal;
                Logger.d(this.parent.activity.Tag , "error_randomModal_null");
        }

        // A modal that is still null falls back to the brow modal.
        if (organModal == null) {
            Logger.d(this.parent.activity.Tag ,"randomModal_is_null!");
            organModal = this.parent.activity.mBrowModal;
        }
        this.parent.activity.intro = organModal.getShortName();
        // A progress of 0.756 becomes 75, because the cast truncates.
        this.parent.activity.showSummery(organModal.getShortName(),
                (int) (100.0F * this.parent.activity.mBrowModal.getScoreProgress()),
                (int) (100.0F * this.parent.activity.mEyeModal.getScoreProgress()),
                (int) (100.0F * this.parent.activity.mMouthModal.getScoreProgress()));
    }
}
