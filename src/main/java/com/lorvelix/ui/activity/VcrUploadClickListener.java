package com.lorvelix.ui.activity;

import android.view.View;

/**
 * Shown over the profile's current video: records a new one in its place.
 */
class VcrUploadClickListener implements View.OnClickListener {
    final MyVCRActivity activity;

    VcrUploadClickListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resetRecorder(true);
    }
}
