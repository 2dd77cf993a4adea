/*
 * When the puzzle dialog closes, compares its choice with puzzleMode. On a change it stores the
 * new mode, clears puzzleFlipped and queues a RefreshRunnable on the camera view.
 */
package com.lorvelix.ui.fragment;

import android.content.DialogInterface;

import com.lorvelix.ui.dialog.PuzzleDialog;

class PuzzleDismissListener implements DialogInterface.OnDismissListener {

    final CameraClickListener cameraListener;
    final PuzzleDialog dialog;

    PuzzleDismissListener(CameraClickListener cameraListener, PuzzleDialog dialog) {
        this.cameraListener = cameraListener;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Reads the PuzzleDialog kept in the field, since the DialogInterface parameter shadows
        // its name.
        int index = this.dialog.getSelectedOption();
        if (index != cameraListener.fragment.puzzleMode) {
            cameraListener.fragment.puzzleMode = index;
            cameraListener.fragment.puzzleFlipped = false;
            // 切换拼图模式 刷新
            cameraListener.fragment.cameraView.queueEvent(new RefreshRunnable(this));
        }
    }
}
