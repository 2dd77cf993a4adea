package com.lorvelix.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lorvelix.ui.view.doodle.DoodleOverlay;

/**
 * The picture being edited with a doodle layer laid over it; the picture (the editor's view) goes
 * beneath the layer.
 */
public class DoodleImageView extends FrameLayout {

    private final DoodleOverlay doodleOverlay;

    public DoodleImageView(Context context) {
        this(context, null);
    }

    public DoodleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        doodleOverlay = new DoodleOverlay(context);
        addView(doodleOverlay, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public DoodleOverlay getDoodleOverlay() {
        return doodleOverlay;
    }
}
