// Stand-in for org.wysaid.config.ImageSequenceOnFaceEffect of the native GPU filter library: an image sequence on the face (see StandInLayer).
package org.wysaid.config;

public class ImageSequenceOnFaceEffect extends StandInLayer {
}
