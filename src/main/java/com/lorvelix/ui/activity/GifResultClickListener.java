/*
 * Click handler for the upload result dialog: it dismisses the dialog and finishes
 * GifAddLabelActivity, reached through the parent chain.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class GifResultClickListener implements View.OnClickListener {
    final GifUploadSuccessRunnable parent;

    GifResultClickListener(GifUploadSuccessRunnable parent) { this.parent = parent; }

    @Override
    public void onClick(View v) {
        parent.parent.activity.resultDialog.dismiss();
        parent.parent.activity.finish();
    }
}
