/*
 * Shows the web activity's share view and, if its tag_0 tag holds true, resets it to false and
 * calls onPageFinished.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

class ShowRightButtonRunnable implements Runnable {

    final BaseWebViewActivity.JavaMethods methods;

    ShowRightButtonRunnable(final BaseWebViewActivity.JavaMethods m) {
        this.methods = m;
    }

    @Override
    public void run() {
        ViewVisibilityUtils.show(methods.activity.shareView);
        // The false write makes the tag a one-shot flag: onPageFinished runs at most once each
        // time the tag is set to true.
        Boolean tag = (Boolean) methods.activity.shareView.getTag(R.id.tag_0);
        if (tag != null && tag) {
            methods.activity.shareView.setTag(R.id.tag_0, Boolean.valueOf(false));
            methods.activity.onPageFinished();
        }
    }
}
