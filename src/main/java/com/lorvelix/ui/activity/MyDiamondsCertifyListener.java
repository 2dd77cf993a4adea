/*
 * Passes the outcome of a payment check to the diamonds handler. An error sends message 6, which
 * retries the check. A response is stored in certifyResp before message 7, so the handler can read
 * the remaining diamonds. A cancel only prints.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.PayCertifyResp;

class MyDiamondsCertifyListener implements ResultCallback {
    final MyDiamondsActivity activity;

    MyDiamondsCertifyListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        System.out.println("MyDiamondsActivity.enclosing_method()");
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object obj) {
        this.activity.handler.sendEmptyMessage(6);
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object obj) {
        this.activity.certifyResp = (PayCertifyResp) obj;
        this.activity.handler.sendEmptyMessage(7);
    }
}
