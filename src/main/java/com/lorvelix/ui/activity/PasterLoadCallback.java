/*
 * Handles a sticker choice from the sticker dialog: the dialog is always dismissed, a null choice
 * resets the edit panel on the UI thread, and a real one is added to the edit controller.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.network.http.data.result.Paster;
import com.lorvelix.ui.dialog.PasterDialog;

class PasterLoadCallback implements PasterDialog.PasterSelectListener {
    final UGCEditStoryActivity activity;

    PasterLoadCallback(UGCEditStoryActivity a) {
        this.activity = a;
    }

    @Override
    public void onPasterSelected(Paster paster) {
        activity.pasterDialog.dismiss();
        if (paster == null) {
            activity.runOnUiThread(new ResetPanelRunnable(this));
        }
        // The controller can be null, so the paster is added only when it exists.
        if (paster != null && activity.editController != null) {
            activity.editController.addPaster(paster.config);
        }
    }
}
