/*
 * Shows an overseas login failure on the UI thread. The error is either a QdError or an Integer
 * code. Loading is hidden first; code 1000 then shows nothing, and any other code shows its mapped
 * alert.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.protocol.model.QdError;
import com.lorvelix.utils.ErrorCodeUtil;

class OverseasLoginErrorRunnable implements Runnable {
    final OverseasLoginCallback callback;
    final Object error;

    OverseasLoginErrorRunnable(OverseasLoginCallback callback, Object error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (error instanceof QdError) {
            QdError qdError = (QdError) error;
            int code = qdError.errorId;
            callback.clickListener.activity.showLoading(false);
            // Only a QdError can open the ban dialog, which receives its expireIn; an Integer 1018
            // gets the ordinary alert.
            if (code == 1018) {
                callback.clickListener.activity.showBanDialog(qdError.expireIn, false);
            } else if (code != 1000) {
                callback.clickListener.activity.showAlertDialog(ErrorCodeUtil.getErrorCodeRes(code));
            }
        } else {
            // Any error that is not a QdError must be an Integer, or this cast fails.
            int code = (Integer) error;
            callback.clickListener.activity.showLoading(false);
            if (code != 1000) {
                callback.clickListener.activity.showAlertDialog(ErrorCodeUtil.getErrorCodeRes(code));
            }
        }
    }
}
