package com.lorvelix.ui.view.tagimage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tag whose name lies right of its dot (tags on the left half of a photo).
 */
public class TagViewLeft extends TagView {

    public TagViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
