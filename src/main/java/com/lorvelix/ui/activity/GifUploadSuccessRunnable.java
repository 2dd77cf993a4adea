/*
 * Runs after a GIF upload succeeds, doing nothing once the activity is destroyed. It hides the
 * progress dialog and cancels any earlier result dialog. It then shows a new dialog whose button
 * finishes the activity, and sends message 1 so GifAddLabelHandler registers the GIF.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

class GifUploadSuccessRunnable implements Runnable {
    final GifUploadListener parent;

    GifUploadSuccessRunnable(GifUploadListener parent) { this.parent = parent; }

    @Override
    public void run() {
        if (!parent.activity.destroyed) {
            parent.activity.dismissProgressDialog();
            if (parent.activity.resultDialog != null) {
                parent.activity.resultDialog.cancel();
                parent.activity.resultDialog = null;
            }
            parent.activity.resultDialog = DialogUtils.generateGifResultDialog(parent.activity, R.string.upload_success, R.string.gif_collect_tip, R.drawable.gif_pop_icon_collect, new GifResultClickListener(this));
            parent.activity.resultDialog.show();
            parent.activity.handler.sendEmptyMessage(1);
        }
    }
}
