// Stand-in for org.wysaid.config.FaceExchangeEffect of the native GPU filter library: swaps the faces tracked with GL and the native tracker, which can't run here: it has no content.
package org.wysaid.config;

import android.content.Context;

public class FaceExchangeEffect extends StandInLayer {
    public enum ExchangeMode {
        ExchangeMode_Mirror, ExchangeMode_Stretch
    }

    protected ExchangeMode mode;

    public void setup(ExchangeMode mode, Context context) {
        this.mode = mode;
    }
}
