package com.lorvelix.ui.activity;

import com.lorvelix.logic.CardManager;

/**
 * Pulled up: the next page of the tag's moments from the paging cursor, of the user shown or, for
 * the tag alone (type 2), of everyone.
 */
class LoadMoreRunnable implements Runnable {
    final LogoDetailShowActivity activity;

    LoadMoreRunnable(LogoDetailShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long tagId = Long.parseLong(activity.tagId);
        if (activity.showType == 2) {
            CardManager.getInstance().requestTagMoments(tagId, activity.lastId, 10, activity);
        } else {
            CardManager.getInstance().requestTagMoments(activity.userJid, tagId, activity.lastId, 10, activity);
        }
    }
}
