/*
 * UI-thread step when a tag change fails: closes the progress dialog and shows the default error
 * toast; tags keeps its old list because pendingTags is not applied.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ViewToggleErrorRunnable implements Runnable {

    final ViewToggleResultCallback callback;

    ViewToggleErrorRunnable(ViewToggleResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast(R.string.error_default);
    }
}
