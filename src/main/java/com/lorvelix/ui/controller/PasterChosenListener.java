/*
 * Handles a pick from the text paster dialog: it closes the dialog and, for a non-null paster,
 * pauses playback and adds the paster's config at the player's current position.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.network.http.data.result.Paster;
import com.lorvelix.ui.dialog.PasterDialog;

class PasterChosenListener implements PasterDialog.PasterSelectListener {

    final PasterEditController controller;

    PasterChosenListener(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onPasterSelected(Paster paster) {
        // Dismissing also fires DialogDismissListener, which brings the bottom menu back.
        controller.textPasterDialog.dismiss();
        if (paster != null) {
            if (controller.player.isPlaying())
                controller.player.pause();
            controller.pasterController.addPaster(paster.config, controller.player.getPosition());
        }
    }
}
