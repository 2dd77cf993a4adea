/*
 * Contract for a filter engine used when editing an image. It creates its view, loads and releases
 * an image, selects or cycles filters, and saves the filtered result with an optional overlay
 * view. As an OverlayController.ResultListener it also receives results.
 */
package com.lorvelix.ui.controller;

import android.content.Context;
import android.view.View;

public interface FilterController extends OverlayController.ResultListener {

    interface ResultCallback {
        void onSuccess(String imagePath);

        void onError(String msg);
    }

    /**
     * GlFilterController checks for this subtype to choose its full-quality save path and to
     * report the original image path as well.
     */
    interface OriginalSaveCallback extends ResultCallback {
        void onOriginalSaved(String origPath);
    }

    interface ProgressCallback {
        void onProgress(float progress);
    }

    View createView(Context context);

    void loadImage(String imagePath);

    void switchFilter(boolean direction);

    void releaseImage();

    void loadFilters();

    String getCurrentFilter();

    void setFilter(String filter);

    void saveResult(View overlayView, ResultCallback resultCallback, ProgressCallback progressCallback);

    void onPause();

    String mapImagePath(String imagePath);

    void applyFilter();
}
