/*
 * Passes a contact-status lookup result to the UI thread for ContactStatusUpdater. Errors and
 * cancellation do nothing, so contact states stay as they were.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class ContactStatusCallback implements ResultCallback {
    final InviteContactActivity activity;

    ContactStatusCallback(InviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(final Object o) {
        // The result object is passed on untouched; the updater casts it.
        activity.runOnUiThread(new ContactStatusUpdater(this, o));
    }

    @Override
    public void onError(Object o) {
    }

    @Override
    public void onCancel() {
    }
}
