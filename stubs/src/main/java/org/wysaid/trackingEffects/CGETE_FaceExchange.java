// Stand-in for org.wysaid.trackingEffects.CGETE_FaceExchange, the face-swap effect of the native
// GPU filter library (GL and the native face tracker), which can't run here: it never becomes
// valid, so no face exchange is made.
package org.wysaid.trackingEffects;

import android.content.Context;

public class CGETE_FaceExchange extends CGETE_StandIn {

    public enum ExchangeMode {
        ExchangeMode_Mirror, ExchangeMode_Stretch
    }

    private ExchangeMode mode;

    public void init(ExchangeMode mode, Context context) {
        this.mode = mode;
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
