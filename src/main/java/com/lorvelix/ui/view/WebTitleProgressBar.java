package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The thin load progress line under a web page's title bar (0..100).
 */
public class WebTitleProgressBar extends ProgressBar {

    public WebTitleProgressBar(Context context) {
        this(context, null);
    }

    public WebTitleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
