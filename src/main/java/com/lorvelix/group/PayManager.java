/*
 * Singleton entry point for payments. certifyBuy and createPayment send protocol requests through
 * RequestSender, each with its own timed callback. requestCertify reports an order over HTTP
 * through ReportRequester. Every path hands its outcome to the caller's optional ResultCallback.
 */
package com.lorvelix.group;

import com.lorvelix.network.RequestSender;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.ReportRequester;
import com.lorvelix.protocol.model.PayCertifyReq;
import com.lorvelix.protocol.model.PayCreatePaymentReq;

public class PayManager {
    private static final String TAG = PayManager.class.getSimpleName();
    private static PayManager instance;

    private PayManager() {
    }

    public static PayManager getInstance() {
        // Every call takes the class lock, not just the first, so the plain static field is only
        // read and written under it.
        synchronized (PayManager.class) {
            if (instance == null) {
                instance = new PayManager();
            }
            return instance;
        }
    }

    public void certifyBuy(String product, String pkData, ResultCallback listener) {
        // The action string is fixed to "buy", and the callback is built with this request's
        // serial id.
        PayCertifyReq req = new PayCertifyReq("buy", product, pkData);
        RequestSender.getInstance().send(req, new PayCertifyCallback(this, req.getSeriId(), listener));
    }

    public void createPayment(int payMode, String count, int cost, ResultCallback listener) {
        PayCreatePaymentReq req = new PayCreatePaymentReq(payMode, count, cost);
        RequestSender.getInstance().send(req, new PayCreateCallback(this, req.getSeriId(), listener));
    }

    public void requestCertify(String orderCount, int pay_status, String pkData, ResultCallback listener) {
        ReportRequester requester = new ReportRequester();
        requester.payOrder(orderCount, pay_status, pkData, new PayRequestCallback(this, listener));
    }
}
