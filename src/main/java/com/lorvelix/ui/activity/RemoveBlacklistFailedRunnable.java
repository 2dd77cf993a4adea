package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class RemoveBlacklistFailedRunnable implements Runnable {
    final RemoveBlacklistResultCallback owner;

    RemoveBlacklistFailedRunnable(RemoveBlacklistResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A failed removal closes the progress dialog and is reported with an alert dialog rather
        // than a toast.
        owner.owner.adapter.activity.dismissProgressDialog();
        owner.owner.adapter.activity.showAlertDialog(R.string.settting_blist_failed);
    }
}
