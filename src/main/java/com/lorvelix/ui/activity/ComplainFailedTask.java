/*
 * When run, shows the alert dialog of ImagePagerActivity with the complain_failed string and
 * changes no other state.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ComplainFailedTask implements Runnable {
    final ImagePagerActivity activity;

    ComplainFailedTask(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.showAlertDialog(R.string.complain_failed);
    }
}
