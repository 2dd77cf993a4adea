package com.lorvelix.ui.view;

/**
 * Told by AudioViewForMsg when a voice message has been recorded; the host checks its length and
 * sends it.
 */
public interface IAudioCallBack {
    void handleSendAudio(String mAudioPath);
}
