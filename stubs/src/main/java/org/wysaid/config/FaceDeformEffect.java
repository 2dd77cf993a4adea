// Stand-in for org.wysaid.config.FaceDeformEffect of the native GPU filter library: the face
// deforms ("faceDeform") of the project's StickerOverlay as an effect of its own.
package org.wysaid.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceDeformEffect extends StickerOverlay {

    public void initialize() {
        faceDeforms = null;
    }

    public void loadConfig(Context context, String basePath, JSONObject json) throws JSONException {
        loadFaceDeforms(context, basePath, json.optJSONArray("faceDeform"));
    }
}
