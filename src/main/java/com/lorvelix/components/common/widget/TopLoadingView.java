/*
 * A HorizontalLoadingView preset with the top loading image.
 */
package com.lorvelix.components.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorvelix.R;

public class TopLoadingView extends HorizontalLoadingView {
    /**
     * This field hides the parent's field of the same name, so the parent's fades still read the
     * parent's own desAlpha.
     */
    protected float desAlpha = 1.0f;
    public TopLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.bg_loading_top);
    }

}
