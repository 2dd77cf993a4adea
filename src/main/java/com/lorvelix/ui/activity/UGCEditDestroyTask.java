/*
 * Saves the chosen destroy time under a preference key that depends on the edit screen's data
 * type.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.media.AudioManager;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.task.BackgroundTask;

    class UGCEditDestroyTask extends BackgroundTask {

        final UGCEditActivity activity;

        UGCEditDestroyTask(UGCEditActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void run() {
            // Types 0, 1 and 2 use the _pic, _video and _gif keys; any other type saves nothing.
            // Type 1 also unmutes STREAM_MUSIC through the AudioManager before saving.
            switch (activity.dataType) {
                case 0:
                    PreferenceManager.getInstance().putInt("camera_destory_time_pic", activity.destroyTime);
                    break;
                case 1:
                    final AudioManager am = (AudioManager) activity.getContext().getSystemService(Context.AUDIO_SERVICE);
                    am.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    PreferenceManager.getInstance().putInt("camera_destory_time_video", activity.destroyTime);
                    break;
                case 2:
                    PreferenceManager.getInstance().putInt("camera_destory_time_gif", activity.destroyTime);
                    break;
            }
        }
    }
