package com.lorvelix.ui.activity;

import android.content.DialogInterface;

/**
 * The video panel was cancelled (back key): the screen closes with it.
 */
class VcrCancelListener implements DialogInterface.OnCancelListener {
    final MyVCRActivity activity;

    VcrCancelListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
