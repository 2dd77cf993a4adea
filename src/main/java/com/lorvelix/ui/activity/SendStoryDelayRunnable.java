/*
 * Finishes a successful upload after the short delay. It closes the dialog, sends a notify with 0
 * through the protocol handler, adds the returned snapshot to the activity, and shares it to the
 * channel chosen beforehand, if any.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.data.ProtocolHandlers;

class SendStoryDelayRunnable implements Runnable {
    final SendStorySuccessRunnable parent;

    SendStoryDelayRunnable(final SendStorySuccessRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.dismissProgressDialog();
        ProtocolHandlers.getInstance().chanceHandler.sendNotify(Integer.valueOf(0));
        // The upload response must be a Snapshot, or the cast fails.
        SendStoryActivity.addSnapshot(parent.parent.activity, (Snapshot) parent.response);
        // selectedChannel is set by SendStoryItemClickListener; null means no channel was picked.
        if (parent.parent.activity.selectedChannel != null) {
            SendStoryActivity.shareToChannel(parent.parent.activity, parent.parent.activity.selectedChannel, (Snapshot) parent.response);
        }
    }
}
