/*
 * On the UI thread after a failed group creation, closes the owner's progress dialog and shows the
 * default error string as a short toast.
 */
package com.lorvelix.ui.fragment;

import android.widget.Toast;

import com.lorvelix.qdapp.R;

class GroupCreateErrorRunnable implements Runnable {
    final GroupCreateCallback callback;

    GroupCreateErrorRunnable(GroupCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.dismissProgress();
        Toast.makeText(callback.owner.getContext(), callback.owner.getContext().getResources().getString(R.string.error_default), Toast.LENGTH_SHORT).show();
    }
}
