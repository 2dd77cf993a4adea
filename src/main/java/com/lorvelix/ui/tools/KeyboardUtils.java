package com.lorvelix.ui.tools;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for a view.
 */
public class KeyboardUtils {

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(Context context, View view) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            hideKeyboard(view.getContext(), view);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Context context, View view) {
        hideKeyboard(context, view);
    }

    public static boolean isSoftInputShowing(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.isActive(view);
    }

    /**
     * The adjust part (SOFT_INPUT_ADJUST_*) of the soft input mode of the activity's window; 0
     * when the context is no activity.
     */
    public static int getSoftInputMode(Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        return ((Activity) context).getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }

    public static void setAdjustResize(Context context) {
        adjustResize(context);
    }

    public static void setAdjustNothing(Context context) {
        setSoftInputMode(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public static void adjustResize(Context context) {
        setSoftInputMode(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void adjustResize(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void adjustPan(Context context) {
        setSoftInputMode(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void adjustPan(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    public static void adjustResizeOrAlwaysHidden(Context context) {
        setSoftInputMode(context, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void adjustResizeOrAlwaysHidden(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * The window starts resizing with the keyboard, so the keyboard's height can be measured.
     */
    public static void initKeyboard(Context context) {
        adjustResize(context);
    }

    /**
     * Before the keyboard and the emoji panel swap: the window stops resizing, so the layout
     * keeps still.
     */
    public static void prepareKeyboard(Context context) {
        setAdjustNothing(context);
    }

    /**
     * After the swap: the window resizes with the keyboard again.
     */
    public static void releaseKeyboard(Context context) {
        adjustResize(context);
    }

    /**
     * Sets the soft input mode of the activity's window; a context that is no activity has none.
     */
    private static void setSoftInputMode(Context context, int mode) {
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(mode);
        }
    }
}
