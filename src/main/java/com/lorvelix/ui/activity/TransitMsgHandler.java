/*
 * Dispatches TransitMsgActivity messages. Code 2 pushes filteredSenders into the adapter, 4101
 * applies selectedSenders, 12580 calls onUrlLoaded and 4120 finishes the activity. Every message
 * is then passed to the base Handler.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for TransitMsgActivity.
 * Shows filtered senders, updates the selection, and finishes the activity.
 */
class TransitMsgHandler extends Handler {
    TransitMsgHandler(TransitMsgActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // TransitMsgFilterRunnable sends 2 after rebuilding filteredSenders, so the
                // adapter is updated from this handler.
                activity.senderAdapter.setSenders(activity.filteredSenders, null);
                break;
            case 4101:
                activity.updateSelected(activity.selectedSenders);
                break;
            case 12580:
                activity.onUrlLoaded();
                break;
            case 4120:
                activity.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }

    final TransitMsgActivity activity;
}
