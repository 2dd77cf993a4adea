// Stand-in for org.wysaid.config.PlayImageSequenceEffect of the native GPU filter library: an image sequence over the frame, in a play order (see StandInLayer).
package org.wysaid.config;

import java.util.Vector;

public class PlayImageSequenceEffect extends StandInLayer {
    protected Vector<Integer> playOrder;

    public void setPlayOrder(Vector<Integer> order) {
        playOrder = order;
    }
}
