/*
 * Loads the product catalog for the diamonds screen. A non-null response is turned into text with
 * toString, parsed by Gson into PaymentRes, stored on the activity, and announced with message 3,
 * which rebuilds the list.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.PaymentRes;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

class MyDiamondsPaymentListener implements ResultCallback {
    final MyDiamondsActivity activity;

    MyDiamondsPaymentListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        System.out.println("MyDiamondsActivity.onCreate(...).new RespListener() {...}.onCancel()");
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object obj) {
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object obj) {
        Gson gson = new Gson();
        // A null response, an error or a cancel leaves paymentRes unchanged and sends no message.
        if (obj != null) {
            String jsonStr = obj.toString();
            // Parsing goes through the tracing wrapper, which takes the Gson instance, the JSON
            // text and the target class.
            this.activity.paymentRes = (!(gson instanceof Gson) ? gson.fromJson(jsonStr, PaymentRes.class) : NBSGsonInstrumentation.fromJson(gson, jsonStr, PaymentRes.class));
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
