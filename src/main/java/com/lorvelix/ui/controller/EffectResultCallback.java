/*
 * Intermediate callback that, once an effect pass has written a file, starts video generation from
 * that file, carrying the caller's result and progress callbacks through.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.utils.Logger;

class EffectResultCallback implements FilterController.ResultCallback {
    final PasterPlayer controller;
    final View view;
    final FilterController.ResultCallback callback;
    final FilterController.ProgressCallback progressCallback;

    EffectResultCallback(PasterPlayer controller, View view, FilterController.ResultCallback callback, FilterController.ProgressCallback progressCallback) {
        this.controller = controller;
        this.view = view;
        this.callback = callback;
        this.progressCallback = progressCallback;
    }

    @Override
    public void onSuccess(String path) {
        // The third argument is true only for OriginalSaveCallback callers, and these are also
        // handed the intermediate path right after generation is started.
        controller.generateVideo(path, this.view, callback instanceof FilterController.OriginalSaveCallback, callback, progressCallback);
        if (callback instanceof FilterController.OriginalSaveCallback) {
            ((FilterController.OriginalSaveCallback) callback).onOriginalSaved(path);
        }
    }

    @Override
    public void onError(String str) {
        // On error, processing is flagged and playback resumed before the caller hears of the
        // failure. The callback must be non-null here because it is called unguarded.
        controller.setProcessing(true);
        controller.play();
        Logger.error("VideoController", "general failed:" + str);
        callback.onError("errorStr:" + str);
    }
}
