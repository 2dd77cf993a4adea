// Stand-in for org.wysaid.config.Layer of the native GPU filter library: an effect drawn as a layer
// over the camera frame, sized to the canvas and placed on the faces tracked. There is no GL here:
// a layer keeps the images and videos it is given; the layers of the project's own code draw.
package org.wysaid.config;

import android.content.Context;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFrameRenderer;

import java.util.List;

public abstract class Layer extends Effect {
    protected final boolean deep;
    protected int width;
    protected int height;
    protected float scale = 1.0f;
    protected CGEFaceTracker.FaceResult face;
    protected CGEFaceTracker.FaceResult[] faces;
    protected List<MediaInfo> mediaInfos;
    protected String[] texturePaths;
    protected String[] videoPaths;

    public Layer() {
        this(false);
    }

    /** deep: the layer draws with a depth buffer. */
    public Layer(boolean deep) {
        this.deep = deep;
    }

    /** The canvas size and its scale to the tracking size. */
    public void setCanvasSize(int width, int height, float scale) {
        this.width = width;
        this.height = height;
        this.scale = scale;
        updateElementScale();
    }

    /** The faces tracked in the current frame (the first one is face). */
    public void setFaces(CGEFaceTracker.FaceResult[] faces) {
        this.faces = faces;
        face = faces != null && faces.length > 0 ? faces[0] : null;
    }

    @Override
    public void prepareImages(Context context, String[] paths) {
        loadTexture(context, paths);
    }

    public void loadTexture(Context context, String[] paths) {
        texturePaths = paths;
    }

    @Override
    public void prepare(Context context, String[] paths) {
        videoPaths = paths;
    }

    public void loadVideo(Context context, String path) {
        videoPaths = path == null ? null : new String[]{path};
    }

    public void updateElementScale() {
    }

    public void stepAnimations(double dt) {
    }

    public void render(CGEFrameRenderer renderer) {
    }

    public boolean isActive() {
        return hasContent();
    }

    public boolean isPlaying() {
        return false;
    }

    public void pausePlayback() {
    }

    public boolean isFinished() {
        return false;
    }

    public boolean hasContent() {
        return texturePaths != null || videoPaths != null;
    }

    public String[] getTexturePaths() {
        return texturePaths;
    }
}
