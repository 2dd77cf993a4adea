/*
 * Turns player and download messages into UI updates: readiness flags, start attempts and a
 * percentage text. Each readiness message sets its flag and then calls startPlayerIfReady, so an
 * attempt follows whichever message arrives last.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorvelix.utils.Logger;

/**
 * Built without a Looper, so it uses the looper of the thread that constructs it.
 */
class VideoPlayerHandler extends Handler {
    final VideoPlayerActivity activity;

    VideoPlayerHandler(VideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Logger.debug("WLTest", "surface view ready");
                activity.surfaceReady = true;
                activity.startPlayerIfReady();
                break;
            case 1:
                Logger.debug("WLTest", "res is ready");
                activity.playReady = true;
                activity.startPlayerIfReady();
                break;
            case 2:
                Bundle b = msg.getData();
                long total = b.getLong("total");
                int curPos = b.getInt("curPos");
                activity.progressText.setVisibility(View.VISIBLE);
                // Position times 100 over the total, in long arithmetic: curPos 250 and total 1000
                // give 25%.
                activity.progressText.setText(String.valueOf((int) (curPos * 100 / total)) + "%");
                break;
            case 3:
                Bundle bundle = msg.getData();
                // Takes an already computed percentage from the bundle.
                int per = bundle.getInt("per");
                activity.progressText.setText(String.valueOf(per) + "%");
                break;
            case 4176:
                Integer percent = (Integer) msg.obj;
                // At 100 or more, both flags are forced true and the text is hidden; below that
                // only the text updates.
                if (percent >= 100) {
                    activity.surfaceReady = true;
                    activity.playReady = true;
                    activity.startPlayerIfReady();
                    activity.progressText.setVisibility(View.GONE);
                } else {
                    activity.progressText.setVisibility(View.VISIBLE);
                    activity.progressText.setText(percent + "%");
                }
                break;
        }
    }
}
