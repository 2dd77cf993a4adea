package com.lorvelix.ui.tools;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

/**
 * The keyboard state of a chat screen's input bar: hidden when the screen opens, and resizing
 * the screen each time it comes back (a panel of the bar may have left it unresized).
 */
public class ChatStateHelper {

    public static void initState(Activity activity) {
        if (activity != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public static void resumeState(Context context) {
        KeyboardUtils.setAdjustResize(context);
    }
}
