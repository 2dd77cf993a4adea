// Stand-in for org.wysaid.config.MixedVideoEffect of the native GPU filter library: two videos mixed, the second from a start time (see VideoLayer).
package org.wysaid.config;

public class MixedVideoEffect extends VideoLayer {
    protected double startTime;

    public void setStartTime(double startTime) {
        this.startTime = startTime;
    }
}
