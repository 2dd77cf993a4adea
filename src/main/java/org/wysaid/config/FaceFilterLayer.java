/*
 * Plays a video through a texture drawer and draws one image sprite over a detected face, fading
 * the sprite on a schedule. prepare opens the video from the first path and loadTexture builds the
 * sprite from the first image path; both must run before stepAnimations or render, which use the
 * player and sprite without null checks. Each frame, stepAnimations sets the sprite's alpha from
 * the video position and the wall clock. render then draws the video frame and the face-placed
 * sprite into the image FBO with premultiplied-alpha blending.
 */
package org.wysaid.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import org.wysaid.gl.TextureUtils;
import org.wysaid.geometry.Vector2;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.sprite.Sprite;
import org.wysaid.gl.TextureDrawer;
import org.wysaid.log.Logger;
import org.wysaid.video.VideoPlayer;

public class FaceFilterLayer extends Layer {
    private VideoPlayer videoPlayer;
    private TextureDrawer filter;
    private Sprite faceFilter;
    /**
     * Passed to the drawer only inside prepare, so a later setIntensity call does not reach a
     * drawer that already exists.
     */
    private float intensity = 0.3f;
    private float faceWidth;
    private Vector2 focusPoint = new Vector2(0.0f, 0.0f);
    /**
     * Start time, fade-in time and fade duration are in seconds, because stepAnimations compares
     * them with the video position after converting milliseconds to seconds.
     */
    private double startTime;
    private float fadeDuration;
    private float fadeInTime;
    /**
     * Wall-clock millisecond mark taken when the fade-in time is first reached; zero means it has
     * not been taken yet.
     */
    private long startMillis;
    /**
     * Multiplies the face-derived sprite size in render; it defaults to zero, which gives a
     * zero-size sprite until setScale is called.
     */
    private float scale;

    public void setIntensity(double intensity) {
        this.intensity = (float)intensity;
    }

    /**
     * The point is kept in a field so that loadTexture can apply it to a sprite created later; if
     * the sprite already exists it is updated at once.
     */
    public void setFocus(float x, float y) {
        focusPoint.x = x;
        focusPoint.y = y;
        if(faceFilter != null) {
            faceFilter.setHotspot(focusPoint.x, focusPoint.y);
        }
    }

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }

    public void setFadeInTime(double fadeInTime) {
        this.fadeInTime = (float)fadeInTime;
    }

    public void setFadeDuration(double fadeDuration) {
        this.fadeDuration = (float)fadeDuration;
    }

    public void setScale(double scale) {
        this.scale = (float) scale;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void prepare(Context context, String[] paths) {
        videoPlayer = new VideoPlayer(context);

        // The drawer is kept across repeated prepare calls, so only the player is rebuilt.
        if(filter == null) {
            filter = TextureDrawer.create(true);
        }

        if(filter != null) {
            filter.setIntensity(intensity);
        }

        videoPlayer.setDrawer(filter);
        Uri playUri = Uri.parse("file://" + paths[0]);
        // After a failed open the player is released and set to null, which makes hasContent
        // return false.
        if(!videoPlayer.open(playUri)) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void loadTexture(Context context, String[] texturePaths) {
        Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(texturePaths[0]);
        // A texture id of 0 means the upload failed, and then no sprite is created.
        int texId = TextureUtils.createTexture(bmp);
        if(texId != 0) {
            Logger.debug("sampleuser", "bitmap width:" + bmp.getWidth() + "; bitmap height:" + bmp.getHeight());
            faceFilter = Sprite.create(texId, bmp.getWidth(), bmp.getHeight(), false);
            if (faceFilter != null) {
                // The bitmap width is the reference size that render divides the face's eye
                // distance by.
                faceWidth = bmp.getWidth();
                faceFilter.setHotspot(focusPoint.x, focusPoint.y);
            }
        }
    }

    // Shows the sprite from the start time, then fades it out over the fade duration once the fade-in time is reached.
    @Override
    public void stepAnimations(double alpha) {
        // Position is in milliseconds, so 2500 ms becomes 2.5 seconds.
        float time = videoPlayer.getMediaPlayer().getCurrentPosition() / 1000.0f;
        // A start time of zero or less turns the animation off and leaves the sprite's alpha as it
        // was.
        if(startTime <= 0.0) {
            return;
        }

        if(startMillis == 0 && time >= fadeInTime) {
            startMillis = System.currentTimeMillis();
        }

        // Before the start time the sprite is hidden, and the mark is cleared so that seeking back
        // before the start arms the fade again.
        if(time < startTime) {
            if(startMillis != 0) {
                startMillis = 0;
            }
            faceFilter.setAlpha(0.0f);
            return;
        }
        // If the fade-in time is earlier than the start time, the sprite stays fully opaque and
        // never fades.
        if(fadeInTime < startTime) {
            faceFilter.setAlpha(1.0f);
            return;
        }
        if(time < fadeInTime) {
            faceFilter.setAlpha(1.0f);
            return;
        }
        // A zero or negative duration hides the sprite as soon as the fade-in time is reached.
        if(fadeDuration <= 0.0f) {
            faceFilter.setAlpha(0.0f);
            return;
        }
        // The fade uses wall-clock time since the mark, not video time, so it keeps running while
        // the video is paused.
        long dt = System.currentTimeMillis() - startMillis;
        // Once the fade has run its full length, alpha is left at the last value set.
        if(dt > fadeDuration * 1000.0f) {
            return;
        }
        // The incoming alpha argument is replaced by the share of the fade still remaining: with a
        // 2 s duration and dt = 500 ms, (2000 - 500) / 2000 = 0.75.
        alpha = (fadeDuration * 1000.0f - 1.0f * dt) / (fadeDuration * 1000.0f);
        if(alpha > 1.0f) {
            alpha = 1.0f;
        }
        if(alpha < 0.0f) {
            alpha = 0.0f;
        }
        faceFilter.setAlpha((float)alpha);
    }

    @Override
    public void render(CGEFrameRenderer handler) {

        // A non-zero filter handle inherited from the base layer applies that filter to the frame
        // before the video is drawn.
        if(filterHandle != 0) {
            handler.processWithFilter(filterHandle);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        // ONE with ONE_MINUS_SRC_ALPHA composites premultiplied-alpha output over what is already
        // in the FBO.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        handler.bindImageFBO();
        GLES20.glViewport(0, 0, width, height);
        // updateFrame pulls the latest decoded frame so that render draws the current frame.
        videoPlayer.updateFrame();
        videoPlayer.render();
        if(face != null) {
            // With eyeDis 120, faceWidth 400 and scale 2, s = 0.6; the sprite is then rotated by
            // the face roll and moved to the nose, shifted along y by s * 5 = 3.
            float s = face.eyeDis / faceWidth * scale;
            faceFilter.setRotation(face.roll);
            faceFilter.setScaling(s, s);
            faceFilter.moveTo(face.noseX, face.noseY + s * 5.0f);
            faceFilter.render();
        }

        GLES20.glDisable(GLES20.GL_BLEND);

    }

    @Override
    public boolean isPlaying() {
        return !videoPlayer.isCompleted();
    }

    @Override
    public void pausePlayback() {
        // pause is only called while the player is playing.
        if(videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
    }

    @Override
    public boolean isFinished() {
        return videoPlayer.isCompleted();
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
