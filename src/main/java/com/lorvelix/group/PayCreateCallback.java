/*
 * Reports a create-payment reply to the optional listener. A result of 0 passes the parsed
 * PayCreatePaymentResp, and a non-zero result, a timeout or a transport error all become
 * onError(null).
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.protocol.model.PayCreatePaymentResp;

import qd.protocol.messages.qd_mailer;

class PayCreateCallback extends TimedRequestCallback {
    final PayManager manager;
    final ResultCallback listener;

    PayCreateCallback(PayManager manager, long timeout, ResultCallback listener) {
        super(timeout);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onTimeout() {
        if (listener != null) {
            listener.onError(null);
        }
    }

    @Override
    public void onResp(Object param) {
        // The reply is parsed before the result check, so onResp receives the whole response
        // object rather than selected fields.
        PayCreatePaymentResp resp = new PayCreatePaymentResp((qd_mailer) param);
        if (resp.result == 0) {
            if (listener != null) {
                listener.onResp(resp);
            }
        } else {
            if (listener != null) {
                listener.onError(null);
            }
        }
    }

    @Override
    public void onError(Object param) {
        if (listener != null) {
            listener.onError(null);
        }
    }
}
