/*
 * Wraps one MediaPlayer, prepared in the constructor, for playback from a chosen offset. The
 * paused flag is set only when pause stops a playing player, and is cleared by start and resume,
 * so resume restarts only what pause stopped.
 */
package com.lorvelix.ui.tools;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Plays one audio file for the music cutting screen: start from a point, pause, resume, and tell
 * where it is.
 */
public class AudioPlayer {

    private final MediaPlayer player = new MediaPlayer();
    private boolean paused;

    public AudioPlayer(File file) throws IOException {
        try {
            player.setDataSource(file.getAbsolutePath());
            // Prepare is synchronous, so the object is ready to seek and start once constructed.
            // On failure the player is released before the exception is rethrown.
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            throw e;
        }
    }

    public void start(int fromMs) {
        paused = false;
        player.seekTo(fromMs);
        player.start();
    }

    public void seekTo(int ms) {
        player.seekTo(ms);
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            paused = false;
            player.start();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void release() {
        player.release();
    }
}
