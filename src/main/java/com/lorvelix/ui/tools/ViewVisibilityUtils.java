/*
 * Static helpers that make a view visible, gone or invisible, or test whether it is visible. Every
 * setter goes through one private method that skips null views and writes only when the state
 * would change.
 */
package com.lorvelix.ui.tools;

import android.view.View;

/**
 * Shows and hides views; a null view is passed over.
 */
public class ViewVisibilityUtils {

    public static void show(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void setVisible(View view) {
        setVisibility(view, View.VISIBLE);
    }

    public static void hide(View view) {
        setVisibility(view, View.GONE);
    }

    public static void gone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setGone(View view) {
        setVisibility(view, View.GONE);
    }

    public static void setInvisible(View view) {
        setVisibility(view, View.INVISIBLE);
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * GONE frees the view's layout space and INVISIBLE keeps it. The inequality check avoids
     * setVisibility calls that would change nothing.
     */
    private static void setVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
