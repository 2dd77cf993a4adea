/*
 * Completion handler for an audio-effect pass. A non-negative result hands the produced path on to
 * background-music mixing, or reports it straight to the callback when there is no music. A
 * negative result reports an error.
 */
package com.lorvelix.ui.controller;

import android.text.TextUtils;

import com.lorvelix.utils.Logger;

class AudioEffectCompletion implements org.wysaid.f.a_2.a_3 {
    final PasterPlayer controller;
    final String path;
    final FilterController.ResultCallback callback;

    AudioEffectCompletion(PasterPlayer controller, String path, FilterController.ResultCallback callback) {
        this.controller = controller;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onCompletion(int result) {
        Logger.info("VideoController", "audioEffect--onCompletion" + result);
        if (result >= 0) {
            if (!TextUtils.isEmpty(controller.backMusicPath)) { // mix backMusic
                // The mix is muted when either the whole controller or only the video is muted,
                // and the caller's callback is passed through to the mixer.
                controller.mixBackMusic(controller.muted || controller.videoMuted, path, callback);
            } else if (callback != null) {
                callback.onSuccess(this.path);
            }
        } else if (callback != null) {
            callback.onError("addAudioEffect failed");
        }
    }
}
