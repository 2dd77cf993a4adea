package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.model.MyCardTag;
import com.lorvelix.qdapp.R;

/**
 * The tag shown went onto the current user's card: it is kept locally as one of the user's card
 * tags and the add button turns to "added"; a failure leaves the button as it was.
 */
class TagDeleteCallback implements ResultCallback {
    final LogoDetailShowActivity activity;

    TagDeleteCallback(LogoDetailShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object o) {
        MyCardTag.saveOrUpdate(new MyCardTag(activity.rootTagId, Integer.parseInt(activity.tagId), activity.logoName));
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.updateTagState();
            }
        });
    }

    @Override
    public void onError(Object o) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.showToast(R.string.please_check_network);
            }
        });
    }

    @Override
    public void onCancel() {
        onError(null);
    }
}
