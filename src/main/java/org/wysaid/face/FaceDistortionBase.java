/*
 * Shared fade state for face effects: an event code, an intensity kept within 0..1, and the step
 * used to change it.
 */
package org.wysaid.face;

import org.wysaid.nativePort.CGEFaceTracker.FaceResult;

public abstract class FaceDistortionBase {

    protected int event = -1;
    protected float intensity = 0.0f;
    protected float step = 0.08f;

    public void setEvent(int e) {
        this.event = e;
    }

    /**
     * Event 1 fades out while the mouth is closed, event 2 while it is open, and any other event
     * fades in. Returns false only when fading out with intensity already at 0.
     */
    protected boolean updateIntensity(FaceResult faceResult) {

        if((event == 1 && !faceResult.isMouthOpen
                || event == 2 && faceResult.isMouthOpen )
                && intensity <= 0.0f) {
            return false;
        } else if(event == 1 && !faceResult.isMouthOpen
                || event == 2 && faceResult.isMouthOpen ) {
            intensity -= step;
            if(intensity < 0.0f) {
                intensity = 0.0f;
            }
        } else {
            intensity += step;
            if(intensity > 1.0f) {
                intensity = 1.0f;
            }
        }

        return true;
    }
}
