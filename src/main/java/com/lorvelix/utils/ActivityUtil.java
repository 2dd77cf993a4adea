package com.lorvelix.utils;

import android.app.Activity;

/**
 * The fade used when a full-screen viewer opens over a list and when it closes again.
 */
public class ActivityUtil {

    public static void applyEnterTransition(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public static void applyExitTransition(Activity activity) {
        if (activity != null) {
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
