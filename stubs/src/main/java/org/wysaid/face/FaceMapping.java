// Stand-in for org.wysaid.face.FaceMapping of the native GPU filter library: an image mapped with
// GL onto the face points of a tracked face. There is no GL here: it keeps its image and the face
// size and draws nothing.
package org.wysaid.face;

import android.content.Context;

import org.json.JSONObject;

public class FaceMapping {
    protected String image;
    protected float faceWidth;
    protected float faceHeight;

    /** The mapping an entry of an effect config describes ("image", relative to basePath); null without one. */
    public static FaceMapping create(Context context, String basePath, JSONObject json) {
        if (json == null || json.optString("image").length() == 0) {
            return null;
        }
        FaceMapping mapping = new FaceMapping();
        mapping.image = basePath + "/" + json.optString("image");
        return mapping;
    }

    public void setFaceSize(float width, float height) {
        faceWidth = width;
        faceHeight = height;
    }

    public void release() {
        image = null;
    }
}
