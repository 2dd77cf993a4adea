package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pasters laid over a video story, each a child that can be moved, turned and scaled.
 */
public class PasterLayout extends EditViewLayout {

    public PasterLayout(Context context) {
        super(context);
    }

    public PasterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getPasterCount() {
        return getChildCount();
    }
}
