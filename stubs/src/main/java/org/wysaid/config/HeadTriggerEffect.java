// Stand-in for org.wysaid.config.HeadTriggerEffect of the native GPU filter library: the sticker
// effect (see StickerOverlay) set off by the head.
package org.wysaid.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadTriggerEffect extends StickerOverlay {

    public void loadConfig(Context context, String basePath, JSONObject json) {
        try {
            loadConfig(context, json, basePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
