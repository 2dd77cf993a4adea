// Stand-in for org.wysaid.config.SerialVideoImageEffect of the native GPU filter library: a background video with a hat, a nose and an add-on sequence on the face (see StandInLayer).
package org.wysaid.config;

import android.content.Context;

/**
 * Keeps the background, hat, nose and add-on settings its effect config gives it and draws
 * nothing; setBackground also passes the path to loadVideo, so a non-null background makes
 * hasContent true.
 */
public class SerialVideoImageEffect extends StandInLayer {
    protected float addonScaling = 1.0f;
    protected float addonHotspotX;
    protected float addonHotspotY;
    protected String[] addonPaths;
    protected String background;
    protected String hat;
    protected float headScaling = 1.0f;
    protected float headHotspotX;
    protected float headHotspotY;
    protected String nose;
    protected float noseScaling = 1.0f;
    protected float noseHotspotX;
    protected float noseHotspotY;

    public void setAddonScaling(float scaling) {
        addonScaling = scaling;
    }

    public void setAddonHotspot(float x, float y) {
        addonHotspotX = x;
        addonHotspotY = y;
    }

    public void setAddonPaths(String[] paths) {
        addonPaths = paths;
    }

    public void setBackground(Context context, String path) {
        background = path;
        loadVideo(context, path);
    }

    public void setHat(String path) {
        hat = path;
    }

    public void setHeadScaling(float scaling) {
        headScaling = scaling;
    }

    public void setHeadHotspot(float x, float y) {
        headHotspotX = x;
        headHotspotY = y;
    }

    public void setNose(String path) {
        nose = path;
    }

    public void setNoseScaling(float scaling) {
        noseScaling = scaling;
    }

    public void setNoseHotspot(float x, float y) {
        noseHotspotX = x;
        noseHotspotY = y;
    }
}
