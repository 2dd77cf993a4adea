package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.PayCreatePaymentResp;

class MyDiamondsCreatePaymentListener implements ResultCallback {
    final MyDiamondsActivity activity;

    MyDiamondsCreatePaymentListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        System.out.println("MyDiamondsActivity.updateListView().new BuyDiamondListener() {...}.onBuy(...).new RespListener() {...}.onCancel()");
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object e) {
        System.out.println("MyDiamondsActivity.updateListView().new BuyDiamondListener() {...}.onBuy(...).new RespListener() {...}.onError()");
        // Closes the paying dialog and shows the failure, on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showPayResult(-1);
            }
        });
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object obj) {
        // Stored before message 5, whose handling passes its transaction id to pay. Cancels only
        // log and send no message.
        this.activity.createPaymentResp = (PayCreatePaymentResp) obj;
        this.activity.handler.sendEmptyMessage(5);
    }
}
