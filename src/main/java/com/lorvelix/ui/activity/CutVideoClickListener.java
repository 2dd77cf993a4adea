/*
 * Dispatches the video-cut screen's buttons by view id: back finishes the screen, confirm hands
 * off to the activity, and rotate advances the rotation step.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CutVideoClickListener implements View.OnClickListener {
    final CutVideoActivity activity;

    CutVideoClickListener(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_back:
                activity.finish();
                break;
            case R.id.btn_confirm:
                activity.confirm();
                break;
            case R.id.btn_rotate:
                // Rotation cycles 0, 1, 2, 3 and back to 0, so four presses return to the start.
                // The raw step value is passed straight to the video view's setRotation.
                if (activity.rotation != 3) {
                    activity.rotation++;
                } else {
                    activity.rotation = 0;
                }
                activity.videoView.setRotation(activity.rotation);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
