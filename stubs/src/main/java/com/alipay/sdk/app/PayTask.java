// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which no registry serves. There is
// no Alipay client or merchant account here, so every payment comes back unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String payInfo) {
        return "resultStatus={6001};memo={payment not made};result={}";
    }
}
