package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning loading mark in the middle of its area, shown while a video is being fetched.
 */
public class MiddleLoadingView extends FrameLayout {

    public MiddleLoadingView(Context context) {
        this(context, null);
    }

    public MiddleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
