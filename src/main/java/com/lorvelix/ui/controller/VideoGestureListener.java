/*
 * Maps gesture event codes onto the controller; setup installs this listener on the shutter alone
 * when maxDurationSeconds is not positive. Codes 2, 4 and 5 update touchReleased and, while
 * enabled is true, start, finish or cancel a recording. With enabled false, code 4 takes a picture
 * instead, and code 6 always takes one. Codes 0 and 1 only set the shutter image.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.UGCGestureListener;
import com.tencent.mm.sdk.platformtools.Log;

class VideoGestureListener extends UGCGestureListener {
    final VideoRecordController owner;

    VideoGestureListener(VideoRecordController controller) {
        this.owner = controller;
    }

    @Override
    public void onEvent(byte event) {
        Log.w("event-gesture", event + "");
        switch (event) {
            case 0:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                this.owner.progressBar.setVisibility(View.GONE);
                return;
            case 1:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take_press);
                return;
            case 2:
                // touchReleased turns false before the animations start, because the shutter and
                // progress-bar animation end listeners read it when they finish.
                this.owner.touchReleased = false;
                if (this.owner.enabled) {
                    this.owner.beginRecordAnimation();
                    return;
                }
                return;
            case 4:
                // Setting touchReleased first stops those pending end listeners from hiding the
                // shutter or showing the bar after release.
                this.owner.touchReleased = true;
                if (this.owner.enabled) {
                    this.owner.onRecordFinished();
                    return;
                }
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                this.owner.takePicture();
                return;
            case 5:
                this.owner.touchReleased = true;
                if (this.owner.enabled) {
                    Log.w("exe-video", "cancel");
                    // cancelRecording leaves the views alone, so this branch hides focusView and
                    // the progress bar itself.
                    this.owner.cancelRecording();
                    this.owner.focusView.setVisibility(View.GONE);
                    this.owner.progressBar.setVisibility(View.GONE);
                }
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                return;
            case 6:
                this.owner.shutterButton.setImageResource(R.drawable.camera_btn_take);
                this.owner.takePicture();
                return;
            default:
                return;
        }
    }
}
