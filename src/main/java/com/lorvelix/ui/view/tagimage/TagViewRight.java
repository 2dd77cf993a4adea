package com.lorvelix.ui.view.tagimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tag whose name lies left of its dot (tags on the right half of a photo).
 */
public class TagViewRight extends TagView {

    public TagViewRight(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
