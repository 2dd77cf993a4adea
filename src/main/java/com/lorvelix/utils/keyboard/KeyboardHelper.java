package com.lorvelix.utils.keyboard;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Makes a registration screen resize above the soft keyboard instead of being covered by it.
 */
public class KeyboardHelper {

    public static void init(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
}
