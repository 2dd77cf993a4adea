/*
 * Relays progress values for BurnShareDialog. Each value is logged, and a ProgressUpdateTask
 * carrying it is posted to the dialog's title view so it runs on the UI thread.
 */
package com.lorvelix.ui.dialog;

import android.util.Log;

import com.lorvelix.common.callback.ProgressListener;

class ProgressUpdater implements ProgressListener {
    final BurnShareDialog owner;

    ProgressUpdater(BurnShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        Log.i("updateProgress",progress+"");
        owner.titleView.post(new ProgressUpdateTask(this, progress));
    }
}
