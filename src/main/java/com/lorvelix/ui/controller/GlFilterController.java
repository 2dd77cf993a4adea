/*
 * Applies filters to a still image shown in a GL surface view. createView must be called first,
 * since most methods use glView. loadImage decodes the file and hands the bitmap to the view at
 * once if the surface is ready; otherwise GlSurfaceReadyListener does it later. The chosen filter
 * is kept as a name in currentFilter and turned into a config string by FilterManager. saveResult
 * asks the view for the rendered bitmap and passes it through BitmapCaptureCallback and
 * BitmapSaveTask.
 */
package com.lorvelix.ui.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.ArrayList;

import com.lorvelix.model.FilterManager;

import org.wysaid.view.ImageGLSurfaceView;

public class GlFilterController implements FilterController {

    /**
     * These fields are package-private so the helper callbacks can read the view, the bitmap, the
     * loaded path and the filter.
     */
    ImageGLSurfaceView glView;
    Bitmap bitmap;
    String imagePath;
    String currentFilter;
    private ArrayList<String> filterNames;

    @Override
    public void onResult(int requestCode, String result, int resultCode) {
        // Only request code 2 is handled; its result string is taken as the new filter name and
        // applied at once.
        if (requestCode == 2) {
            currentFilter = result;
            String filterParam = FilterManager.getInstance().getFilterParam(currentFilter);
            glView.setFilterWithConfig(filterParam);
        }
    }

    @Override
    public void applyFilter() {
        glView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(currentFilter));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void loadImage(String path) {
        imagePath = path;
        bitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
        // A null image handler means the GL surface is not ready yet. The listener then repeats
        // the same two steps once the surface is created.
        if (glView.getImageHandler() != null) {
            glView.setImageBitmap(bitmap);
            setFilter(currentFilter);
        } else {
            glView.setSurfaceCreatedCallback(new GlSurfaceReadyListener(this));
        }
    }

    @Override
    public String mapImagePath(String imagePath) {
        return imagePath;
    }

    @Override
    public View createView(Context context) {
        // The view is created once, and later calls return the same instance, so the controller
        // drives a single surface.
        if (glView == null) {
            glView = new ImageGLSurfaceView(context, null);
            glView.setZOrderOnTop(false);
        }
        return glView;
    }

    /**
     * This needs loadFilters first. It does nothing while no bitmap is loaded. The first call
     * picks the first recommended filter whatever the direction, and later calls ask FilterManager
     * for the next or previous name.
     */
    @Override
    public void switchFilter(boolean direction) {
        if (bitmap != null) {
            if (currentFilter == null) {
                currentFilter = filterNames.get(0);
            } else if (direction) {
                currentFilter = FilterManager.getInstance().getNextFilter(filterNames, currentFilter);
            } else {
                currentFilter = FilterManager.getInstance().getPreviousFilter(filterNames, currentFilter);
            }
            glView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(currentFilter));
        }
    }

    @Override
    public void releaseImage() {
        // The bitmap is recycled at most once, and clearing the field makes switchFilter a no-op
        // until the next loadImage.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
        glView.setImageBitmap(null);
    }

    @Override
    public void loadFilters() {
        filterNames = FilterManager.getInstance().getRecommendedFilterNames();
    }

    @Override
    public String getCurrentFilter() {
        return currentFilter;
    }

    @Override
    public void setFilter(String filterName) {
        currentFilter = filterName;
        // When the surface is not ready, only the name is recorded; the surface-ready path applies
        // it later.
        if (glView != null && glView.getImageHandler() != null) {
            glView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(currentFilter));
        }
    }

    @Override
    public void saveResult(View overlayView, ResultCallback resultCallback, ProgressCallback progressCallback) {
        // The capture is asynchronous; the outcome arrives through the result callback after
        // BitmapSaveTask writes the file.
        glView.getResultBitmap(new BitmapCaptureCallback(this, overlayView, resultCallback));
    }

}
