package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Looper;

/**
 * The crop screen's observer on the media engine; it takes no action on the notices it receives
 * (its screen reads none of them).
 */
class CropDataHandler extends Handler {
    final UGCSelectActivity activity;

    CropDataHandler(UGCSelectActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }
}
