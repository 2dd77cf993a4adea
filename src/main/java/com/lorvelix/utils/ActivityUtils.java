package com.lorvelix.utils;

import android.app.Activity;

import com.lorvelix.qdapp.R;

/**
 * How screens come and go: a new screen slides in from the right over the one it leaves, and a
 * closing screen slides back out.
 */
public class ActivityUtils {

    /** The screen just started slides in from the right. */
    public static void applyStartTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
    }

    public static void applyEnterTransition(Activity activity) {
        applyStartTransition(activity);
    }

    public static void applyActivityTransition(Activity activity) {
        applyStartTransition(activity);
    }

    public static void applyTransition(Activity activity) {
        applyStartTransition(activity);
    }

    public static void afterStartActivity(Activity activity) {
        applyStartTransition(activity);
    }

    /** The screen closing zooms out. */
    public static void applyCloseTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
    }

    public static void playExitAnimation(Activity activity) {
        applyCloseTransition(activity);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    public static void closeActivity(Activity activity) {
        activity.finish();
        applyCloseTransition(activity);
    }
}
