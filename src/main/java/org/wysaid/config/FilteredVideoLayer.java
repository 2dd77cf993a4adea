/*
 * Adds a texture drawer to the base video layer. The drawer flips the frame vertically and has an
 * adjustable strength. Frames are drawn with premultiplied-alpha blending into the viewport
 * rectangle.
 */
package org.wysaid.config;

import android.content.Context;
import android.opengl.GLES20;

import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.gl.TextureDrawer;

public class FilteredVideoLayer extends VideoLayer {
    /**
     * Strength is stored so that prepare can apply it to a drawer created after setStrength is
     * called.
     */
    float strength;
    TextureDrawer filter;

    @Override
    public void prepare(Context context, String[] paths) {
        super.prepare(context, paths);
        // The drawer is attached only when the parent class's prepare opened the video
        // successfully.
        if(videoPlayer != null) {
            if(filter == null) {
                filter = TextureDrawer.create(true);
            }

            if (filter != null) {
                // A y scale of -1 flips the frame vertically.
                filter.setFlipScale(1.0f, -1.0f);
            }

            videoPlayer.setDrawer(filter);
            if (filter != null) {
                filter.setIntensity(strength);
            }
        }


    }

    @Override
    public void render(CGEFrameRenderer handler) {

        if(filterHandle != 0) {
            handler.processWithFilter(filterHandle);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        handler.bindImageFBO();
        // Each viewport component is multiplied by the layer size, so the default (0, 0, 1, 1)
        // covers the full width by height.
        GLES20.glViewport(width * viewport.x, height * viewport.y, width * viewport.width, height * viewport.height);
        videoPlayer.updateFrame();
        videoPlayer.render();

        GLES20.glDisable(GLES20.GL_BLEND);
    }

    public void setStrength(float strength) {
        this.strength = strength;
        // If the drawer already exists, the new strength takes effect at once; otherwise prepare
        // applies it.
        if(filter != null) {
            filter.setIntensity(this.strength);
        }
    }
}
