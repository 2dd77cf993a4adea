/*
 * Adds the chosen paster's config to the paster layer and closes the paster dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.network.http.data.result.Paster;
import com.lorvelix.ui.dialog.PasterDialog;

class PasterDialogListener implements PasterDialog.PasterSelectListener {
    final UGCEditActivity activity;

    PasterDialogListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasterSelected(Paster paster) {
        if (activity.pasterLayer != null && paster != null) {
            activity.pasterLayer.addPaster(paster.config);
        }
        // The dialog closes even when no paster was chosen or no layer exists.
        activity.pasterDialog.dismiss();
    }

}
