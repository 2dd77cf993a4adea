// Stand-in for org.wysaid.config.SerialImageOnFaceBackgroundEffect of the native GPU filter library: an image sequence on the face over a background sequence (see StandInLayer).
package org.wysaid.config;

public class SerialImageOnFaceBackgroundEffect extends SerialImageBackgroundEffect {
}
