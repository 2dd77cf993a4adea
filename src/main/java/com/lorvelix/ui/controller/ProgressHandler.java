/*
 * Drives playback ticks. While the controller is playing, each message calls onTick and re-posts
 * itself 300 ms later. Once playing is false, the next message ends the chain.
 */
package com.lorvelix.ui.controller;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{
    final SchedulePlayerController controller;

    ProgressHandler(SchedulePlayerController controller){
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        if (controller.playing){
            if (controller.callback!=null){
                controller.callback.onTick();
            }
            controller.handler.sendEmptyMessageDelayed(0, 300);
        }
    }
}
