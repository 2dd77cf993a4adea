/*
 * When run, shows the complain_failed alert dialog on ImagePagerActivity; it does the same as
 * ComplainFailedTask.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ComplainFailedDialogTask implements Runnable {
    final ImagePagerActivity activity;

    ComplainFailedDialogTask(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.showAlertDialog(R.string.complain_failed);
    }
}
