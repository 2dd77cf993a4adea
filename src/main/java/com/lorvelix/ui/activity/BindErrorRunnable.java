/*
 * Runs on the UI thread from BindPhoneRequestCallback.onRequestError. It maps the failed
 * response's error message to a string resource and shows that resource as an alert.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.ErrorCodeUtil;

class BindErrorRunnable implements Runnable {
    final BindPhoneRequestCallback parent;
    final BaseRequest response;

    BindErrorRunnable(BindPhoneRequestCallback parent, BaseRequest response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        int resId = ErrorCodeUtil.getErrorStringRes(response.getErrorMsg());
        // The generic "mobile exists" resource is swapped for its bind-specific variant; every
        // other resource is shown unchanged.
        if (resId == R.string.error_mobile_exist) {
            resId = R.string.error_mobile_exist_bind;
        }
        parent.activity.showAlertDialog(resId);
    }
}
