/*
 * Forwards filter progress reports to the edit activity's progress dialog, posting each value
 * through UiThreadHelper.runOnUi as a ProgressUpdateRunnable.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.ui.tools.UiThreadHelper;

class BaseEditProgressListener implements FilterController.ProgressCallback {

    final BaseEditActivity activity;

    BaseEditProgressListener(final BaseEditActivity a) {
        this.activity = a;
    }

    @Override
    public void onProgress(final float progress) {
        // The dialog itself is only touched inside the posted runnable.
        UiThreadHelper.runOnUi(new ProgressUpdateRunnable(this, progress));
    }
}
