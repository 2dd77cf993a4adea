package com.lorvelix.ui.activity;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.task.BackgroundTask;
import com.tencent.mm.sdk.platformtools.Log;

/**
 * 暂停音乐并保存美颜和滤镜设置, 用于 MVCameraActivity
 */
class CameraPauseTask extends BackgroundTask {

    final MVCameraActivity activity;

    CameraPauseTask(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        // Audio focus is given up only while music is actually playing.
        if(this.activity.mediaPlayer != null && this.activity.mediaPlayer.isPlaying()) {
            this.activity.audioManager.abandonAudioFocus(new PauseAudioFocusListener(this));
            if (this.activity.mediaPlayer != null) {
                this.activity.mediaPlayer.pause();
            }
        }
        Log.i(TAG, "onPause");
        // Beauty level and filter are saved on every pause, whether or not music was playing. The
        // filter id has a key of its own: the camera tab keeps its filter's name under
        // "camera_d_filter".
        PreferenceManager.getInstance().put("camera_beauty_level", this.activity.beautyLevel);
        PreferenceManager.getInstance().put("camera_mv_filter", this.activity.filterId);
    }
}
