package com.lorvelix.ui.adapter;

import android.widget.Toast;

import com.lorvelix.qdapp.R;

/**
 * Runs on the UI thread after an error: the item is no longer pending, so the rebind gives the row
 * its add button back, and the failure is shown.
 */
class AddFailureRunnable implements Runnable {
    final AddBuddyCallback callback;

    AddFailureRunnable(AddBuddyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.pendingInfos.remove(callback.info);
        callback.adapter.notifyDataSetChanged();
        Toast.makeText(callback.adapter.context, R.string.add_buddy_req_failed, Toast.LENGTH_SHORT).show();
    }
}
