// Stand-in for org.wysaid.nativePort.CGEFaceDistortionElement, a JNI port of libCGE's face
// distortion filter, which can't load here. An element made from its JSON is not valid, so it is
// left out of the distortion group.
package org.wysaid.nativePort;

import org.json.JSONObject;

public class CGEFaceDistortionElement {

    private float intensity = 1.0f;

    public static CGEFaceDistortionElement createByJson(JSONObject json, int width, int height) {
        return new CGEFaceDistortionElement();
    }

    public boolean isValid() {
        return false;
    }

    public float getIntensity() {
        return intensity;
    }

    public void updateShiftValue(float value) {
        intensity = value;
    }

    public void updateByFace(CGEFaceTracker.FaceResult face, float eyeDis, float rotation) {
    }

    public long getFilter() {
        return 0;
    }

    public void release() {
    }
}
