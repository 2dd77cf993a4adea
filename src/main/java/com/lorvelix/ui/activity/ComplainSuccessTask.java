/*
 * When run, shows the alert dialog of ImagePagerActivity with the complain_succ string; it is the
 * success counterpart of ComplainFailedTask.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class ComplainSuccessTask implements Runnable {
    final ImagePagerActivity activity;

    ComplainSuccessTask(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.showAlertDialog(R.string.complain_succ);
    }
}
