package com.lorvelix.ui.controller;

import android.text.TextUtils;
import android.view.View;

/**
 * Editor for a GIF: the first frame is shown and filtered like a picture. With no overlay and no
 * filter the GIF file itself is the result, so its animation is kept.
 */
public class GifProcessor extends GlFilterController {

    @Override
    public void saveResult(View overlayView, ResultCallback resultCallback, ProgressCallback progressCallback) {
        if (overlayView == null && TextUtils.isEmpty(getCurrentFilter())) {
            resultCallback.onSuccess(imagePath);
        } else {
            super.saveResult(overlayView, resultCallback, progressCallback);
        }
    }
}
