// Stand-in for org.wysaid.config.ImageSequenceEffect of the native GPU filter library: the
// sticker effect (image and video elements, face mappings, deforms) of the project's
// StickerOverlay, fired by the mouth, with its sounds.
package org.wysaid.config;

import android.content.Context;

import org.json.JSONArray;

public class ImageSequenceEffect extends StickerOverlay {
    protected String[] audioPaths;
    protected JSONArray audioList;

    public void loadAudio(Context context, String[] paths) {
        audioPaths = paths;
    }

    /** Sounds each element plays; their paths are relative to basePath. */
    public void loadAudioList(Context context, String basePath, JSONArray list) {
        audioList = list;
    }
}
