// Stand-in for org.wysaid's CGEALPlayerHelper, a JNI port of the OpenAL audio-effect player, which
// can't load here. It hands back the MediaPlayer that plays the video.
package org.wysaid.nativePort;

import android.media.MediaPlayer;

public class CGEALPlayerHelper {

    private final MediaPlayer player;

    public CGEALPlayerHelper(MediaPlayer player) {
        this.player = player;
    }

    /** Starts the sound. */
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }
}
