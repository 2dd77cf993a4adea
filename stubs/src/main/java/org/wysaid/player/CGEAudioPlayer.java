// Stand-in for org.wysaid.player.CGEAudioPlayer: the sound player of the native GPU filter
// library's effects. It plays the sound with a MediaPlayer.
package org.wysaid.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class CGEAudioPlayer {
    private final Context context;
    private MediaPlayer player;

    public CGEAudioPlayer(Context context) {
        this.context = context;
    }

    public boolean playVideoUri(Uri uri) {
        release();
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            release();
            return false;
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void restart() {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
