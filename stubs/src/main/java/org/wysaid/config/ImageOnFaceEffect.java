// Stand-in for org.wysaid.config.ImageOnFaceEffect of the native GPU filter library: the
// project's FaceFilterLayer (a video with an image on the face that shows from a time and fades
// out) under the settings names of the effect config.
package org.wysaid.config;

public class ImageOnFaceEffect extends FaceFilterLayer {
    protected float stepValue = 1.0f;

    public void setAppearTime(double time) {
        setStartTime(time);
    }

    /** The fade starts at this time. */
    public void setDisappearTime(double time) {
        setFadeInTime(time);
    }

    public void setDisappearDuration(double duration) {
        setFadeDuration(duration);
    }

    public void setScaling(double scaling) {
        setScale(scaling);
    }

    public void setStepValue(float stepValue) {
        this.stepValue = stepValue;
    }

    public void setHotspot(float x, float y) {
        setFocus(x, y);
    }
}
