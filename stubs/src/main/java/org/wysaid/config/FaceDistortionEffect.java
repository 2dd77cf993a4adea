// Stand-in for org.wysaid.config.FaceDistortionEffect of the native GPU filter library: the face
// distortions ("faceDistortion") of the project's StickerOverlay as an effect of its own.
package org.wysaid.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceDistortionEffect extends StickerOverlay {

    public void loadConfig(Context context, String basePath, JSONObject json) throws JSONException {
        loadFaceDistortions(context, basePath, json.optJSONArray("faceDistortion"));
    }
}
