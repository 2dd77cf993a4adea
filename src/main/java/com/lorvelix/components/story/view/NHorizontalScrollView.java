package com.lorvelix.components.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal row of a story's channels; scrolled back to its start when a story is bound.
 */
public class NHorizontalScrollView extends HorizontalScrollView {

    public NHorizontalScrollView(Context context) {
        super(context);
    }

    public NHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
