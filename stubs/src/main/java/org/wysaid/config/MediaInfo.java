// Stand-in for org.wysaid.config.MediaInfo of the native GPU filter library: a media entry of a
// sticker's config, its file ("path", relative to the effect directory).
package org.wysaid.config;

import org.json.JSONObject;

public class MediaInfo {
    public String path;

    public MediaInfo(String basePath, JSONObject json) {
        if (json != null) {
            path = basePath + "/" + json.optString("path");
        }
    }
}
