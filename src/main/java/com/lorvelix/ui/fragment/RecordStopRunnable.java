/*
 * Runnable that re-enables recording on the listener's owner, then acts on shouldSetSection. When
 * true it closes the current section. When false it stops recording and shows a dialog with the
 * verification_recorder_setting text.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

class RecordStopRunnable implements Runnable {

    final BaseCameraFragment.CameraEventListener owner;
    final boolean shouldSetSection;

    RecordStopRunnable(BaseCameraFragment.CameraEventListener owner, boolean shouldSetSection) {
        this.owner = owner;
        this.shouldSetSection = shouldSetSection;
    }

    @Override
    public void run() {
        owner.owner.setRecordingEnabled(true);
        if (shouldSetSection) {
            owner.owner.sectionProgress.setSection();
        } else {
            owner.owner.onStopRecording();
            // The dialog is kept in the owner's dialog field so DialogDismissClickListener can
            // dismiss it.
            owner.owner.dialog = DialogUtils.generateDialog(owner.owner.getContext(),
                    owner.owner.getString(R.string.verification_recorder_setting),
                    new DialogDismissClickListener(this));
            owner.owner.dialog.show();
        }
    }
}
