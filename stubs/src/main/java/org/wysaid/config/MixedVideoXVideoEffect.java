// Stand-in for org.wysaid.config.MixedVideoXVideoEffect of the native GPU filter library: two videos mixed (see VideoLayer).
package org.wysaid.config;

public class MixedVideoXVideoEffect extends VideoLayer {
}
