/*
 * Handles the path where the user sends an SMS up to confirm the number. The mobile number, a
 * voucher and a receiver number arrive as extras; confirm shows a progress dialog and starts
 * SmsUpTask with the receiver number and the voucher. sendSmsMessage sends a text through
 * SmsManager, then calls notifyServer, which asks VerifyCodeApi to check the "sms_up" request,
 * with the result going to SmsUpCallback. Back opens a confirmation dialog that is built on first
 * use.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.api.VerifyCodeApi;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.utils.keyboard.KeyboardHelper;

public class RegUpSmsActivity extends QDActivity implements View.OnClickListener {
    static final String TAG = RegUpSmsActivity.class.getSimpleName();
    String mobile;
    private ImageView backButton;
    private TextView titleText;
    private Button confirmButton;
    private String smsVoucher, receiverNumber;
    Dialog exitDialog;
    private boolean smsSent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903413);
        KeyboardHelper.init(this);
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            // Reads the "sms-voucher" and "sms-up" extras; these stay null if absent.
            smsVoucher = getIntent().getStringExtra("sms-voucher");
            receiverNumber = getIntent().getStringExtra("sms-up");
        }
        Logger.log(TAG, "moblile:" + mobile + ", mReceiverNum:" + receiverNumber);
        initViews();
        confirmButton = (Button) findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(2131230772);
    }
    @Override
    protected void onDestroy () {
        // The progress dialog opened on confirm is dismissed before the screen is torn down.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void sendSmsMessage(String number, String message) {
        // Both PendingIntents use request code 0 and flags 0 and differ only in their action
        // strings.
        PendingIntent sendIntent = PendingIntent.getActivity(this, 0, new Intent("sms_sent"), 0);
        PendingIntent deliverIntent = PendingIntent.getActivity(this, 0, new Intent("sms_delivered"), 0);

        SmsManager sender = SmsManager.getDefault();
        Logger.log("Test1", "message length:" + (message != null ? message.length() : 0));
        // A null service-centre address makes SmsManager use the default one. The whole message is
        // sent as a single text.
        sender.sendTextMessage(number, null, message, sendIntent, deliverIntent);
        // The server is notified as soon as sendTextMessage returns, without waiting for the sent
        // or delivered intents.
        notifyServer();
    }
    private void notifyServer() {
        // Sends the mobile number with a null voucher and a numeric argument of 5 * 60 = 300.
        VerifyCodeApi.getInstance().verifyCode(mobile, "sms_up", "reg", null, 5 * 60, new SmsUpCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // 返回按钮
                showExitDialog();
                break;
            case R.id.confirm:
                showProgressDialog(2131230838);
                // The task receives the receiver number first and the voucher second.
                new SmsUpTask(this).execute(receiverNumber, smsVoucher);
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The Back key is consumed so that it opens the exit dialog instead of closing the screen.
        boolean ret = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
                ret = true;
                break;
        }
        if (!ret) {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = DialogUtils.generateDialog(this, 2131230885,
                    new SmsExitConfirmListener(this),
                    new SmsExitCancelListener(this));
        }
        exitDialog.show();
    }

}
