/*
 * Keeps the controller's playing flag and callback in step with the play toggle.
 */
package com.lorvelix.ui.controller;

import android.widget.CompoundButton;

class PlayCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SchedulePlayerController controller;

    PlayCheckListener(SchedulePlayerController sch) {
        controller = sch;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The message runs later on the looper, after playing is set, so checking the toggle
        // starts ProgressHandler's tick loop.
        controller.handler.sendEmptyMessage(0);
        controller.playing = isChecked;
        if (controller.callback != null) {
            controller.callback.onPlayingChanged(isChecked);
        }

    }
}
