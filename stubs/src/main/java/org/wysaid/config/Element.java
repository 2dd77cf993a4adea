// Stand-in for org.wysaid.config.Element of the native GPU filter library: one sprite of a sticker
// effect, placed on a face (target: a face point) or on the canvas (display mode). There is no GL
// here: it keeps where it goes and draws nothing.
package org.wysaid.config;

import android.content.Context;

import org.json.JSONArray;

public abstract class Element extends BaseEffect {
    protected final int canvasWidth;
    protected final int canvasHeight;
    protected float hotspotX;
    protected float hotspotY;
    protected float scalingX = 1.0f;
    protected float scalingY = 1.0f;
    protected boolean rotatable;
    protected int target = -1;
    protected int faceId;
    protected Effect.DisplayMode displayMode;

    protected Element(int canvasWidth, int canvasHeight) {
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    /** [x, y] */
    public void setHotspot(JSONArray hotspot) {
        if (hotspot != null) {
            hotspotX = (float) hotspot.optDouble(0);
            hotspotY = (float) hotspot.optDouble(1);
        }
    }

    /** [x, y] or [both] */
    public void setScaling(JSONArray scaling) {
        if (scaling != null) {
            scalingX = (float) scaling.optDouble(0);
            scalingY = scaling.length() > 1 ? (float) scaling.optDouble(1) : scalingX;
        }
    }

    public void setDisplayMode(Effect.DisplayMode mode) {
        displayMode = mode;
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public void loadVideo(Context context, String path) {
    }

    /** Takes the current frame. */
    public void update() {
    }

    /** Moves on by dt seconds. */
    public void step(double dt) {
    }

    public void release() {
    }
}
