/*
 * Runs the diamonds screen by handing each server reply to a listener object built with this
 * activity. The state the listeners share lives in package-visible fields. paymentRes feeds both
 * the list adapter and createPayment. createPaymentResp supplies the transaction id that
 * certifyPayment sends. payingDialog is closed by showPayResult. onCreate sends two requests at
 * once: one to the pay service and one for fresh user data. The Alipay step runs on a worker
 * thread, and its result returns through the handler.
 */
package com.lorvelix.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.entity.PaymentRes;
import com.lorvelix.entity.Products;
import com.lorvelix.group.PayManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.RequestSender;
import com.lorvelix.protocol.model.GetUserReq;
import com.lorvelix.protocol.model.PayCertifyResp;
import com.lorvelix.protocol.model.PayCreatePaymentResp;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * My diamonds: the count, the packs on sale, and buying one through Alipay. A purchase is
 * created on the pay service, paid in the Alipay client, and only a payment the client reports
 * paid (9000) is certified, which credits the diamonds. Without the merchant's keys no order is
 * signed and nothing is bought.
 */
public class MyDiamondsActivity extends QDActivity {

    /** The merchant's Alipay account and signing key; they are not part of this tree. */
    private static final String PARTNER = "";
    private static final String SELLER = "";
    private static final String RSA_PRIVATE = "";

    /**
     * pay's worker thread posts the Alipay result here as message 1 and does not touch views
     * itself.
     */
    final Handler handler = new MyDiamondsHandler(this);
    /**
     * Null until set; the adapter shows no rows while it is null, and createPayment needs it set.
     */
    PaymentRes paymentRes;
    /**
     * Must be set before certifyPayment runs, since its transaction_id is what gets certified.
     */
    PayCreatePaymentResp createPaymentResp;
    PayCertifyResp certifyResp;
    int verifyCount;
    int selectedPosition = -1;
    Dialog payingDialog;
    TextView diamondView;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_diamonds);
        findViewById(R.id.actionbar_back).setOnClickListener(new MyDiamondsBackClickListener(this));
        diamondView = (TextView) findViewById(R.id.my_diamond_count);
        listView = (ListView) findViewById(R.id.my_diamonds_list);
        // The count shows only if user info is already cached; the GetUserReq below asks for fresh
        // data.
        if (CurrentUserHolder.getCurUserInfo() != null) {
            diamondView.setText(String.valueOf(CurrentUserHolder.getCurUserInfo().diamond));
        }
        String jid = CurrentUserHolder.getCurUser().jid;
        // Asks the pay service with the current jid; MyDiamondsPaymentListener receives the reply.
        PayManager.getInstance().requestCertify(jid, 1, "86", new MyDiamondsPaymentListener(this));
        final GetUserReq req = new GetUserReq(jid, 0);
        final MyDiamondsUserInfoListener userListener = new MyDiamondsUserInfoListener(this);
        // The timed callback sends the reply and the error straight to the listener and a timeout
        // to its onCancel, so one listener handles all three outcomes.
        RequestSender.getInstance().send(req, new TimedRequestCallback(req.getSeriId()) {
            @Override
            public void onResp(Object result) {
                userListener.onResp(result);
            }

            @Override
            public void onError(Object error) {
                userListener.onError(error);
            }

            @Override
            public void onTimeout() {
                userListener.onCancel();
            }
        });
    }

    void updateListView() {
        // A new adapter each time makes the list read paymentRes again from the start.
        listView.setAdapter(new MyDiamondsListAdapter(this));
    }

    void createPayment(int position) {
        // position indexes paymentRes's product list, so that list must be the one the row was
        // drawn from.
        Products product = paymentRes.getProducts().get(position);
        PayManager.getInstance().createPayment(1, product.getPid(), product.getP_diamond(),
                new MyDiamondsCreatePaymentListener(this));
    }

    void certifyPayment() {
        PayManager.getInstance().certifyBuy(null, createPaymentResp.transaction_id, new MyDiamondsCertifyListener(this));
    }

    /**
     * A diamond count above zero tells of a purchase made; -1 of one that failed.
     */
    void showPayResult(int diamond) {
        // The paying dialog is dismissed only if one exists; the result dialog appears either way.
        if (payingDialog != null) {
            payingDialog.dismiss();
        }
        DialogUtils.generatePayResultDialog(this, diamond).show();
    }

    /**
     * Signs the order and hands it to the Alipay client off the UI thread; its answer comes back
     * to the handler as message 1.
     */
    void pay(String pid, String desc, String price, String transactionId) {
        // If any of the three merchant values is empty, no order is signed and the buyer sees the
        // failure result.
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(SELLER) || TextUtils.isEmpty(RSA_PRIVATE)) {
            showPayResult(-1);
            return;
        }
        // Every value is wrapped in double quotes and the pairs are joined with &. These exact
        // bytes are signed, so after signing the string may only be appended to.
        String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + transactionId
                + "\"&subject=\"" + pid + "\"&body=\"" + desc + "\"&total_fee=\"" + price
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        final String payInfo;
        try {
            // SHA1withRSA over the UTF-8 order bytes, with the key decoded from Base64 PKCS#8.
            Signature signature = Signature.getInstance("SHA1WithRSA");
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA_PRIVATE, Base64.DEFAULT)));
            signature.initSign(key);
            signature.update(orderInfo.getBytes("UTF-8"));
            // The signature is Base64 without line breaks, then URL-encoded, because Base64 output
            // can hold +, / and =, which would be misread in the pay string.
            String sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
            payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        } catch (Exception e) {
            showPayResult(-1);
            return;
        }
        // PayTask.pay blocks until the Alipay client answers, so it runs on its own thread, and
        // its result goes to the handler as message 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = new PayTask(MyDiamondsActivity.this).pay(payInfo);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Marks the rows of the pack list; the pack list and its entries implement it.
     */
    interface MyDiamondsItemCallback {
    }

    /**
     * The packs on sale, each with its buy button (message 4 with the row's position).
     */
    class MyDiamondsListAdapter extends BaseAdapter {
        final MyDiamondsActivity activity;

        MyDiamondsListAdapter(MyDiamondsActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Zero rows until paymentRes is set, so the list can be attached before the products
            // arrive.
            return paymentRes == null ? 0 : paymentRes.getProducts().size();
        }

        @Override
        public Object getItem(int position) {
            return paymentRes.getProducts().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflates only when no recycled row is offered; a recycled row is refilled below.
                convertView = LayoutInflater.from((Context) activity).inflate(R.layout.item_my_diamonds, parent, false);
            }
            Products product = paymentRes.getProducts().get(position);
            ((TextView) convertView.findViewById(R.id.diamonds_desc)).setText(product.getP_desc());
            ((TextView) convertView.findViewById(R.id.diamonds_price)).setText(product.getP_price());
            // A new listener on every bind, because a recycled row may now stand for another
            // position.
            convertView.findViewById(R.id.diamonds_buy).setOnClickListener(new MyDiamondsBuyClickListener(this, position));
            return convertView;
        }
    }
}
