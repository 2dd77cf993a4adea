// Stand-in for org.wysaid's ImageGLSurfaceView: in the native GPU filter library it draws a bitmap
// through libCGE's filters with GL, which can't run here. This view shows the bitmap it is given,
// keeps the filter config, and hands back that bitmap as the filtered result.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * Unlike the library view, which draws through GL on its own render thread, this one paints the
 * bitmap stretched to its bounds with Canvas and runs queued events on the UI thread.
 */
public class ImageGLSurfaceView extends GLSurfaceView {

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    protected CGEImageHandler imageHandler;
    protected OnSurfaceCreatedCallback surfaceCreatedCallback;
    protected Bitmap bitmap;
    protected String filterConfig;
    protected float filterIntensity = 1.0f;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (imageHandler == null) {
            imageHandler = new CGEImageHandler();
            post(new Runnable() {
                @Override
                public void run() {
                    if (surfaceCreatedCallback != null) {
                        surfaceCreatedCallback.surfaceCreated();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void queueEvent(Runnable r) {
        post(r);
    }

    @Override
    public void requestRender() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        surfaceCreatedCallback = callback;
    }

    public void setImageBitmap(Bitmap bmp) {
        bitmap = bmp;
        if (imageHandler != null) {
            imageHandler.initWithBitmap(bmp);
        }
        invalidate();
    }

    /**
     * The config is only stored and never applied, so getResultBitmap returns an unfiltered copy
     * of the bitmap.
     */
    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void getResultBitmap(final QueryResultBitmapCallback callback) {
        final Bitmap result = bitmap == null || bitmap.isRecycled() ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        post(new Runnable() {
            @Override
            public void run() {
                callback.get(result);
            }
        });
    }
}
