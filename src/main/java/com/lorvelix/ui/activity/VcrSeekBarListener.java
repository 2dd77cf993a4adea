package com.lorvelix.ui.activity;

import android.widget.SeekBar;

/**
 * The seek bar sets the filter's intensity (its progress in percent), kept in duration.
 */
class VcrSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MyVCRActivity activity;

    VcrSeekBarListener(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.duration = progress;
        if (activity.recorder != null) {
            activity.recorder.setIntensity(progress / 100.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
