// Stand-in for org.wysaid.video.VideoPlayer of the native GPU filter library: it decodes a video
// into a GL texture that a layer's drawer renders each frame. There is no GL here: a MediaPlayer
// plays the source (its position and state are real), the drawer is kept, and nothing is drawn.
package org.wysaid.video;

import android.content.Context;
import android.media.MediaPlayer;

import android.net.Uri;

public class VideoPlayer {

    private final Context context;
    private MediaPlayer player;
    private Object drawer;
    private boolean completed;

    public VideoPlayer(Context context) {
        this.context = context;
    }

    /** Keeps the drawer the layer hands over (a texture drawer of the filter library). */
    public void setDrawer(Object drawer) {
        this.drawer = drawer;
    }

    /** Opens and starts the video; false when it can't be opened. */
    public boolean open(Uri uri) {
        release();
        completed = false;
        try {
            player = new MediaPlayer();
            player.setDataSource(context, uri);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    completed = true;
                }
            });
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            if (player != null) {
                player.release();
                player = null;
            }
            return false;
        }
    }

    public MediaPlayer getMediaPlayer() {
        return player;
    }

    /** Takes the current frame into the texture; nothing to take without GL. */
    public void updateFrame() {
    }

    /** Draws the current frame with the drawer; nothing to draw without GL. */
    public void render() {
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            player.pause();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
