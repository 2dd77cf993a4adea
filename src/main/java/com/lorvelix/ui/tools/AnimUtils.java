/*
 * Runs 200 ms alpha fades on a view; a null view is ignored.
 */
package com.lorvelix.ui.tools;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a bar into view or out of it.
 */
public class AnimUtils {

    private static final long DURATION = 200;

    public static void animateIn(View view) {
        if (view == null) {
            return;
        }
        // The view is made visible before the fade starts, so the fade-in is drawn from its first
        // frame.
        view.setVisibility(View.VISIBLE);
        AlphaAnimation in = new AlphaAnimation(0f, 1f);
        in.setDuration(DURATION);
        view.startAnimation(in);
    }

    public static void animateOut(View view) {
        if (view == null) {
            return;
        }
        AlphaAnimation out = new AlphaAnimation(1f, 0f);
        out.setDuration(DURATION);
        view.startAnimation(out);
        // The view is marked INVISIBLE as soon as the fade-out starts, so it stops taking touches
        // at once.
        view.setVisibility(View.INVISIBLE);
    }
}
