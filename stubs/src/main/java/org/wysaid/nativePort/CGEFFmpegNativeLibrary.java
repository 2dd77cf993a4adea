// Stand-in for org.wysaid's CGEFFmpegNativeLibrary (FFmpeg through JNI), which can't load here.
// generateVideoWithFilter hands back the video it was given, copied to the output path.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

public class CGEFFmpegNativeLibrary {

    public static boolean generateVideoWithFilter(String output, String input, String filterConfig, float filterIntensity,
                                                  Bitmap blendImage, CGENativeLibrary.TextureBlendMode blendMode,
                                                  float blendIntensity, boolean mute) {
        return CGEVideoUtils.copy(input, output);
    }
}
