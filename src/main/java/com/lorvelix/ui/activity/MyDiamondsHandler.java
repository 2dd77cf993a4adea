/*
 * Runs the diamond purchase flow on the handler's thread, one step per message code. Message 4
 * records the chosen row, shows the paying dialog and creates a payment. Message 5 calls pay with
 * that product and the created transaction id. Message 1 parses the pay result and, on 9000,
 * starts certification. Message 6 retries certification, and 7 saves the new balance and shows
 * success. Message 3 refreshes the product list, and 8 shows a balance.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.entity.Products;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.pay.PayResult;
import com.lorvelix.ui.view.DialogUtils;

class MyDiamondsHandler extends Handler {
    final MyDiamondsActivity activity;

    MyDiamondsHandler(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override
    // android.os.Handler
    public void handleMessage(Message msg) {
        int diamond;
        switch (msg.what) {
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // Status 9000 goes on to certification, 8000 returns with no further change, and
                // any other status shows the failure result (-1).
                if (!TextUtils.equals(resultStatus, "9000")) {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        return;
                    }
                    this.activity.showPayResult(-1);
                    return;
                }
                this.activity.certifyPayment();
                // The counter is reset in the same handleMessage call, before any message 6 caused
                // by this check can be handled on this thread.
                this.activity.verifyCount = 0;
                return;
            case 3:
                this.activity.updateListView();
                return;
            case 4:
                try {
                    // If the Bundle lacks position, getInt returns 0, so row 0 is chosen; the
                    // catch only logs.
                    this.activity.selectedPosition = msg.getData().getInt("position");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A negative position skips payment. The paying dialog is built on first use and
                // reused afterward.
                if (this.activity.selectedPosition >= 0) {
                    if (this.activity.payingDialog == null) {
                        this.activity.payingDialog = DialogUtils.generatePayingDialog(this.activity);
                    }
                    this.activity.payingDialog.show();
                    this.activity.createPayment(this.activity.selectedPosition);
                    return;
                }
                return;
            case 5:
                // selectedPosition from message 4 picks the product. The description falls back to
                // fixed text when it is null or empty.
                Products repProducts = this.activity.paymentRes.getProducts().get(this.activity.selectedPosition);
                String pid = new String(repProducts.getPid());
                String desc = repProducts.getP_desc() == null ? null : String.valueOf(repProducts.getP_desc());
                if (desc == null || desc.length() <= 0) {
                    desc = "对不起，没有描述";
                }
                String price = String.valueOf(repProducts.getP_price());
                this.activity.pay(pid, desc, price, this.activity.createPaymentResp.transaction_id);
                return;
            case 6:
                // payment check failed: retry up to 100 times
                this.activity.verifyCount++;
                System.out.println("校验支付" + String.valueOf(this.activity.verifyCount));
                // Counting from the reset to 0, errors 1 through 99 each call certifyPayment again
                // and the 100th shows failure, so at most 99 retries follow the first check.
                if (this.activity.verifyCount < 100) {
                    this.activity.certifyPayment();
                    return;
                } else {
                    this.activity.showPayResult(-1);
                    return;
                }
            case 7:
                // The balance is written to the local user record before the view is updated; the
                // result dialog shows the chosen product's diamonds, not the balance.
                UserInfoDAO.updateDiamond(CurrentUserHolder.getCurUserInfo().jid, this.activity.certifyResp.diamond_remain);
                this.activity.diamondView.setText(String.valueOf(this.activity.certifyResp.diamond_remain));
                this.activity.showPayResult(this.activity.paymentRes.getProducts().get(this.activity.selectedPosition).getP_diamond());
                return;
            case 8:
                // The balance arrives from MyDiamondsUserInfoListener under the Bundle key
                // diamond.
                diamond = msg.getData().getInt("diamond");
                this.activity.diamondView.setText(String.valueOf(diamond));
                return;
            default:
                return;
        }
    }
}
