/*
 * Plays a video file from the first path and draws each frame into the image FBO, first applying
 * the inherited filter when a handle is set. The layer counts as active and playing while a player
 * exists and has not completed. A failed open leaves the player null, so hasContent returns false
 * and isFinished returns true. Subclasses reuse the protected player and viewport.
 */
package org.wysaid.config;

import android.content.Context;
import android.net.Uri;
import android.opengl.GLES20;

import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.l.ViewportHolder;
import org.wysaid.video.VideoPlayer;

/**
 * Simple player layer.
 */
public class VideoLayer extends Layer {
    protected VideoPlayer videoPlayer;
    /**
     * The default (0, 0, 1, 1), multiplied by the layer size in render, gives a viewport covering
     * the whole layer.
     */
    protected ViewportHolder.Viewport viewport = new ViewportHolder.Viewport(0, 0, 1, 1);

    @Override
    public void pausePlayback() {
        if(videoPlayer != null && videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    public void render(CGEFrameRenderer handler) {

        if(filterHandle != 0) {
            handler.processWithFilter(filterHandle);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE with ONE_MINUS_SRC_COLOR adds the source to the destination after scaling the
        // destination by one minus the source color, a screen-like blend.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_COLOR);
        handler.bindImageFBO();
        GLES20.glViewport(width * viewport.x, height * viewport.y, width * viewport.width, height * viewport.height);
        // render uses the player without a null check, so prepare must have opened the video
        // successfully first.
        videoPlayer.updateFrame();
        videoPlayer.render();
        GLES20.glDisable(GLES20.GL_BLEND);
    }

    @Override
    public boolean isPlaying() {
        return videoPlayer != null && !videoPlayer.isCompleted();
    }

    @Override
    public boolean isActive() {
        return isPlaying();
    }

    @Override
    public boolean isFinished() {
        // A layer with no player is treated as finished.
        return videoPlayer == null || videoPlayer.isCompleted();
    }

    @Override
    public void prepare(Context context, String[] paths) {
        videoPlayer = new VideoPlayer(context);
        Uri playUri = Uri.parse("file://" + paths[0]);
        if(!videoPlayer.open(playUri)) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public boolean hasContent() {
        return videoPlayer != null;
    }

    @Override
    public void release() {
        super.release();
        if(videoPlayer != null){
            videoPlayer.release();
            videoPlayer = null;
        }
    }
}
