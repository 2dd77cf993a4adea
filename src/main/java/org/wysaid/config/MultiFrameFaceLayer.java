/*
 * Draws an animated frame sequence anchored to a detected face's eyes and plays a video over it.
 * loadTexture builds an animated sprite: it uploads up to the first three frame images as textures
 * and hands the remaining paths to the sprite. prepare opens the video from the first path through
 * a vertically flipped drawer. stepAnimations advances the sprite, and render, only while a face
 * is present, places the sprite from the face's roll, eye distance and eye center, then draws the
 * sprite and the video frame. Smoothness, mirroring and intensity are read only in loadTexture or
 * prepare, while offset and scale are read on every render.
 */
package org.wysaid.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLES20;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.LinkedList;
import java.util.Vector;

import org.wysaid.gl.TextureUtils;
import org.wysaid.geometry.Vector2;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.sprite.AnimatedSprite;
import org.wysaid.gl.TextureDrawer;
import org.wysaid.video.VideoPlayer;

public class MultiFrameFaceLayer extends Layer {
    protected AnimatedSprite filter;

    private VideoPlayer videoPlayer;
    private TextureDrawer glFilter;

    /**
     * Texture ids of the frames uploaded by loadTexture.
     */
    protected Vector<Integer> textures;
    /**
     * Passed to the sprite as its frame rate.
     */
    private double smoothness = 25.0;
    private boolean mirrored = true;

    protected Vector2 offset = new Vector2(0.0f, 0.0f);
    private float faceScale = 3.1f;
    private float intensity = 1.0f;
    /**
     * Zero means "not measured yet"; the first bitmap that decodes sets both frameWidth and
     * frameHeight.
     */
    protected int frameWidth = 0;
    protected int frameHeight;

    public void setSmoothness(double smoothness) {
        this.smoothness = smoothness;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setOffset(float x, float y) {
        offset.x = x;
        offset.y = y;
    }

    public void setScale(double o) {
        faceScale = (float)o;
    }

    public void setIntensity(double intensity) {
        this.intensity = (float)intensity;
    }

    @Override
    public boolean isFinished() {
        // Returns true in every case, whatever the state of the video.
        return  true;
    }

    @Override
    public boolean isPlaying() {
        return !videoPlayer.isCompleted();
    }

    @Override
    public void pausePlayback() {
        videoPlayer.pause();
    }

    @Override
    public void stepAnimations(double d) {
        filter.update(d);
    }

    @Override
    public boolean hasContent() {
        return filter != null && videoPlayer != null;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    // Only the first three frames are uploaded as textures; the remaining paths are handed to the sprite.
    @Override
    public void loadTexture(Context context, String[] framePaths) {
        if(framePaths == null)
            return;
        textures = new Vector<>(framePaths.length);
        int i = 0;
        LinkedList<String> paths = null;
        for(String path : framePaths) {
            if(i < 3) {
                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeFile(path);
                // A file that cannot be decoded still counts toward the first three, so if the
                // second of five paths fails, frames one and three become textures and paths four
                // and five go to the sprite.
                if(bmp == null) {
                    ++i;
                    continue;
                }
                int tex = TextureUtils.createTexture(bmp);
                if(frameWidth == 0) {
                    frameWidth = bmp.getWidth();
                    frameHeight = bmp.getHeight();
                }
                textures.add(tex);
                ++i;
            }
            else {
                // The list stays null when three or fewer paths are given.
                if(paths == null) {
                    paths = new LinkedList<>();
                }
                paths.add(path);
            }
        }

        // The sprite size comes from the first decoded bitmap, or 0 by 0 if none decoded.
        filter = AnimatedSprite.create(frameWidth, frameHeight, false);
        filter.setFrameTextures(textures);
        filter.setFramePaths(paths);
        filter.setFrameRate(smoothness, true);
        filter.setMirrored(mirrored);
    }

    @Override
    public void prepare(Context context, String[] paths) {
        if(paths == null)
            return;
        videoPlayer = new VideoPlayer(context);

        if(glFilter == null) {
            glFilter = TextureDrawer.create(true);
        }

        if(glFilter != null) {
            glFilter.setFlipScale(1.0f, -1.0f);
            glFilter.setIntensity(intensity);
        }

        videoPlayer.setDrawer(glFilter);
        Uri playUri = Uri.parse("file://" + paths[0]);
        if(!videoPlayer.open(playUri)) {
            videoPlayer.release();
            videoPlayer = null;
        }
    }

    @Override
    public void render(CGEFrameRenderer handler) {
        // Nothing is drawn at all, not even the video, unless a face is present.
        if(face != null) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            GLES20.glViewport(0, 0, width, height);
            handler.bindImageFBO();

            updateFaceParams();

            // The sprite is drawn first, so the video frame is blended on top of it.
            filter.render();
            videoPlayer.updateFrame();
            videoPlayer.render();

            GLES20.glDisable(GLES20.GL_BLEND);
        }

    }

    private void updateFaceParams() {
        filter.setRotation(face.roll);
        // With eyeDis 100, frameWidth 200 and faceScale 3.1, faceSize = 100 / 200 * 3.1 = 1.55 on
        // both axes.
        float faceSize = face.eyeDis / frameWidth * faceScale;
        filter.setScaling(faceSize, faceSize);
        // The offset is applied as the sprite's hotspot, the anchor point that moveTo places on
        // the eye center.
        filter.setHotspot(offset.x, offset.y);
        filter.moveTo(face.eyeCenterX, face.eyeCenterY);
    }

    @Override
    public void release() {
        super.release();
        if(filter != null) {
            filter.release();
            filter = null;
        }
        if(videoPlayer != null){
            videoPlayer.release();
            videoPlayer = null;
        }
        textures = null;
    }
}
