package com.lorvelix.chat.audio;

import com.lorvelix.utils.AudioUtil;

/**
 * Plays voice messages one at a time through AudioUtil (so earpiece or speaker as the user chose)
 * and tells its listener when each starts and ends.
 */
public class AudioPlayer {

    public interface PlayListener {
        void onPlayStart(String path, int duration);

        void onPlayEnd();

        void onPlayProgress(String path, int duration);
    }

    private static AudioPlayer instance;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    /**
     * Plays path; the listener hears the start with the length in milliseconds, then the end.
     */
    public void play(String path, final PlayListener listener) {
        int duration = AudioUtil.getInstance().startPlayback(path, new AudioUtil.PlayEndListener() {
            @Override
            public void onEnd() {
                listener.onPlayEnd();
            }
        });
        listener.onPlayStart(path, duration);
    }

    public void stop() {
        AudioUtil.getInstance().stopPlayback();
    }
}
