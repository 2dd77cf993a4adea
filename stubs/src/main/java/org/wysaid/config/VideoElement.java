// Stand-in for org.wysaid.config.VideoElement of the native GPU filter library: a sticker sprite
// playing a video into a texture. There is no GL here: the video plays (TextureVideoPlayer) and
// nothing is drawn.
package org.wysaid.config;

import android.content.Context;
import android.net.Uri;

import org.wysaid.video.TextureVideoPlayer;

public class VideoElement extends Element {
    protected final float stepValue;
    protected TextureVideoPlayer player;

    public VideoElement(int canvasWidth, int canvasHeight, float stepValue) {
        super(canvasWidth, canvasHeight);
        this.stepValue = stepValue;
    }

    @Override
    public void loadVideo(Context context, String path) {
        release();
        player = new TextureVideoPlayer(context, true, 0);
        if (!player.open(Uri.parse("file://" + path))) {
            player.release();
            player = null;
        }
    }

    @Override
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
