package com.lorvelix.ui.view.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.lorvelix.model.GifSeries;

/**
 * The gif tab of the emoji panel: its series (classes) open in the detail view.
 */
public class GifEmoView extends FrameLayout {

    public interface OnGifClassClick {
        void onGifClick(GifSeries gifSeries);
    }

    private OnGifClassClick mOnGifClassClick;

    public GifEmoView(Context context) {
        super(context);
    }

    public GifEmoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnGifClassClick(OnGifClassClick listener) {
        mOnGifClassClick = listener;
    }

    public void unSelected() {
        setSelected(false);
    }

    public void onResume() {
        invalidate();
    }
}
