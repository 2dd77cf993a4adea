package com.lorvelix.ui.activity;

import com.lorvelix.callback.AddBuddyCallback;

/**
 * Input callback for TransitMsgActivity.
 * Sends with the entered text, handles non-empty input, then dismisses the dialog and the activity.
 */
class TransitMsgInputCallback implements AddBuddyCallback {

    final TransitMsgActivity activity;

    TransitMsgInputCallback(TransitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String jid) {
        // send runs even for null or empty input; only non-empty input goes to handleInput. The
        // activity finishes in every case.
        activity.send(jid);
        if (jid != null && jid.length() > 0) {
            activity.handleInput(jid);
        }
        activity.inputDialog.dismiss();
        activity.finish();
    }
}
