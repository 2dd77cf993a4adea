/*
 * Handles the tag dialog's result: the bottom menu always comes back, and only the positive button
 * adds the returned text as a paster at the current position, pausing playback first. Without a
 * player, the paster starts at zero.
 */
package com.lorvelix.ui.controller;

import android.content.DialogInterface;

import com.lorvelix.ui.dialog.UgcSelectTagDialog;

class PasterSelectListener implements UgcSelectTagDialog.OnTagSelectListener {

    final PasterEditController controller;

    PasterSelectListener(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(int action, String result) {
        controller.showBottomMenu();
        if (action == DialogInterface.BUTTON_POSITIVE) {
            if (controller.player != null && controller.player.isPlaying()) {
                controller.player.pause();
            }
            controller.pasterController.addPaster(result, controller.player == null ? 0 : controller.player.getPosition());
        }
    }
}
