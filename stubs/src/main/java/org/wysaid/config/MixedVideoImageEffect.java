// Stand-in for org.wysaid.config.MixedVideoImageEffect of the native GPU filter library: a video mixed with images (see VideoLayer and Layer).
package org.wysaid.config;

public class MixedVideoImageEffect extends VideoLayer {
}
