package com.lorvelix.ui.helper;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the views whose pops InteractAnimator started; reset() stops their running pops,
 * release() also lets go of the views.
 */
public class ViewHelper {
    private static final List<View> sAnimatedViews = new ArrayList<>();

    static void track(View view) {
        if (!sAnimatedViews.contains(view)) {
            sAnimatedViews.add(view);
        }
    }

    public static void reset() {
        for (View view : sAnimatedViews) {
            view.animate().cancel();
        }
    }

    public static void release() {
        reset();
        sAnimatedViews.clear();
    }
}
