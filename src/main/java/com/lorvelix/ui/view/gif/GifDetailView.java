package com.lorvelix.ui.view.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.lorvelix.model.GifSeries;

/**
 * The gif panel's page for one gif series.
 */
public class GifDetailView extends FrameLayout {
    private GifSeries mCurrentGifSeries;

    public GifDetailView(Context context) {
        super(context);
    }

    public GifDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentGifSeries(GifSeries gifSeries) {
        mCurrentGifSeries = gifSeries;
    }
}
