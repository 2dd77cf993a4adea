/*
 * Connects seek bar drags to the player: touching the bar pauses playback, and releasing it seeks
 * to the chosen progress. Every progress change, whether from the user or from the refresh loop,
 * updates the time view and checks again which paster views should be visible.
 */
package com.lorvelix.ui.controller;

import android.widget.SeekBar;

class PasterSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final PasterEditController controller;

    PasterSeekBarListener(PasterEditController controller) {
        this.controller = controller;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (controller.player != null) {
            controller.player.seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (controller.player != null) {
            controller.player.pause();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        controller.timeView.refreshSeekBar();

        // 刷新贴图框
        controller.refreshPasterViews(progress, controller.player != null && controller.player.isPlaying());
    }
}
