package com.lorvelix.ui.activity;

import android.view.View;

/**
 * The back button of the video panel: leaves the screen.
 */
class VcrSettingsClickListener implements View.OnClickListener {
    final MyVCRActivity activity;

    VcrSettingsClickListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
