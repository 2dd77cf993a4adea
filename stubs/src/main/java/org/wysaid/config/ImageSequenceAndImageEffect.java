// Stand-in for org.wysaid.config.ImageSequenceAndImageEffect of the native GPU filter library: an image sequence and a single image that come and go (see StandInLayer).
package org.wysaid.config;

import android.content.Context;

public class ImageSequenceAndImageEffect extends StandInLayer {
    protected String singleImage;

    public void setSingleImage(Context context, String path) {
        singleImage = path;
    }
}
