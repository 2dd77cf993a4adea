/*
 * Maps gesture event codes from UGCGestureListener onto the controller; setup installs this
 * listener on both focusView and the shutter when maxDurationSeconds is positive. Codes 0, 1 and 5
 * only change the shutter image, with 0 also hiding the progress bar. Codes 4 and 6 toggle
 * recording: they finish it when one is running and start the record animation otherwise. Other
 * codes are ignored.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.UGCGestureListener;

class PhotoGestureListener extends UGCGestureListener {
    final VideoRecordController owner;

    PhotoGestureListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void onEvent(byte event) {
        switch (event) {
            case 0:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                this.owner.progressBar.setVisibility(View.GONE);
                return;
            case 1:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take_press);
                return;
            case 4:
            case 6:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                if (this.owner.recording) {
                    this.owner.onRecordFinished();
                    return;
                } else {
                    this.owner.beginRecordAnimation();
                    return;
                }
            case 5:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                return;
            default:
                return;
        }
    }
}
