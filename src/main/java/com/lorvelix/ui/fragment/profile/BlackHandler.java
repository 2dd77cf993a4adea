/*
 * Runs on the main looper and reloads the blackboard page when EventCenter reports a change.
 */
package com.lorvelix.ui.fragment.profile;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorvelix.event.EventCenter;

/**
 * The blackboards changed: the page shows them again.
 */
class BlackHandler extends Handler {
    final BlackShowFragment fragment;

    BlackHandler(BlackShowFragment fragment) {
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Other message codes are ignored, and a null blackListView means the views are not built
        // yet, so nothing reloads.
        if (msg.what == EventCenter.EVENT_BLACKBOARD && fragment.blackListView != null) {
            fragment.loadData();
        }
    }
}
