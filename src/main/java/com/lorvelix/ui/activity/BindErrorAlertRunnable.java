package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;
import com.lorvelix.utils.ErrorCodeUtil;

/**
 * Step 2 of {@link BindSmsCallback#onError(Object)}: map the backend error message to a string
 * resource and surface it via the activity's alert dialog (the "account already taken"
 * special-case gets a more specific hint).
 */
class BindErrorAlertRunnable implements Runnable {
    final BindSmsCallback callback;
    final String message;

    BindErrorAlertRunnable(BindSmsCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        int resId = ErrorCodeUtil.getErrorStringRes(message);
        // Only the generic "mobile exists" message is swapped for the bind-specific one. Every
        // other resource id passes through unchanged.
        if (resId == R.string.error_mobile_exist) {
            resId = R.string.error_mobile_exist_bind;
        }
        callback.activity.showAlertDialog(resId);
    }
}
