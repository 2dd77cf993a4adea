// Stand-in for org.wysaid.config.SerialImageBackgroundEffect of the native GPU filter library: an image sequence over a background sequence (see StandInLayer).
package org.wysaid.config;

public class SerialImageBackgroundEffect extends StandInLayer {
    protected double backgroundFps;
    protected boolean backgroundLoop;
    protected DisplayMode backgroundDisplayMode;
    protected String[] backgroundImages;

    public void setBackgroundFps(double fps) {
        backgroundFps = fps;
    }

    public void setBackgroundLoop(boolean loop) {
        backgroundLoop = loop;
    }

    public void setBackgroundDisplayMode(DisplayMode mode) {
        backgroundDisplayMode = mode;
    }

    public void setBackgroundImages(String[] images) {
        backgroundImages = images;
    }
}
