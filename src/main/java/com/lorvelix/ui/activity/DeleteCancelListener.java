/*
 * Paired with DeleteConfirmListener on the same deleteDialog of TagCreatActivity; this side
 * changes no tag state.
 */
package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Keep the tag: only the question closes.
 */
class DeleteCancelListener implements View.OnClickListener {
    final TagCreatActivity activity;

    DeleteCancelListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
    }
}
