package com.lorvelix.ui.controller;

import android.widget.SeekBar;

/**
 * Shows the mix level of the audio panel as it is dragged.
 */
class AudioMixSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AudioMixPanel panel;

    AudioMixSeekBarListener(AudioMixPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        panel.updateProgress(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
