// Stand-in for org.wysaid.trackingEffects.CGETE_Play2MixedVideo_x_Video, a face-tracking effect of the native GPU filter
// library drawn with GL sprites, which can't run here (see CGETE_StandIn).
package org.wysaid.trackingEffects;

public class CGETE_Play2MixedVideo_x_Video extends CGETE_StandIn {
}
