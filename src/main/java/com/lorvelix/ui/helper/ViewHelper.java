package com.lorvelix.ui.helper;

import android.view.View;

/**
 * Holds the view that is currently expanded by the chat input bar; reset() folds it back,
 * release() drops it.
 */
public class ViewHelper {
    private static View sExpandedView;

    public static void setExpandedView(View view) {
        sExpandedView = view;
    }

    public static void reset() {
        if (sExpandedView != null) {
            sExpandedView.setVisibility(View.GONE);
        }
    }

    public static void release() {
        sExpandedView = null;
    }
}
