/*
 * Applies the puzzle dialog's choice when the dialog closes.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;

import com.lorvelix.ui.dialog.PuzzleDialog;

class PuzzleDismissListener implements DialogInterface.OnDismissListener {
    final CameraToolbarClickListener outer;

    final PuzzleDialog dialog;

    PuzzleDismissListener(CameraToolbarClickListener outer, PuzzleDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog2) {
        // The option is read from the dialog given at construction, not from the dismiss argument.
        // Only a changed option resets toggleRecordFlag and queues PuzzleApplyRunnable. Closing on
        // the same option does nothing.
        int newPuzzleOption = dialog.getSelectedOption();
        if (newPuzzleOption != outer.activity.puzzleOption) {
            outer.activity.puzzleOption = newPuzzleOption;
            outer.activity.toggleRecordFlag = false;
            outer.activity.cameraView.queueEvent(new PuzzleApplyRunnable(this));
        }
    }
}
