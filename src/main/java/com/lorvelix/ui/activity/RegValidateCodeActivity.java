/*
 * Drives the code-entry screen. onCreate looks up the views, attaches the watcher and listeners,
 * and registers finishHandler with the room handler. It then starts a 60-second countdown and
 * posts ScrollToBottomRunnable after 300 ms. Submitting sends either the typed code as "sms_down"
 * or, after showSmsUp has switched the screen, the stored voucher as "sms_up" to
 * RegEngine.doVouchers. The resend area opens a list of options. onDestroy releases the timer and
 * the observer registration.
 */
package com.lorvelix.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.group.RegEngine;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.ErrorCodeUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Third step of the stepped registration: the code texted to "phone_number" (or a voice call, or,
 * for a limited mobile, an SMS the user sends: "sms_up"). A good code leads to the contacts step.
 */
public class RegValidateCodeActivity extends QDActivity implements View.OnClickListener {
    static final String TAG = RegValidateCodeActivity.class.getSimpleName();

    /**
     * Read from the "phone_number" extra; it is the account used by every voucher request on this
     * screen.
     */
    String mobile;
    EditText codeEdit;
    Button submitButton;
    ScrollView scrollView;
    Dialog optionPopup;
    /**
     * Seconds left, set to 60 each time startCountdown runs.
     */
    int countdown;
    TextView countdownText;
    View countdownLayout;
    View resendLayout;
    TextView hintText;
    /**
     * Only one Timer is alive at a time: startCountdown cancels the previous one, and onDestroy
     * cancels the last.
     */
    Timer timer;
    /**
     * Non-null only once showSmsUp has run; its presence switches submit from the typed code to
     * the voucher check.
     */
    String smsUp;
    String smsVoucher;
    FinishHandler finishHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_validate_code);
        mobile = getIntent().getStringExtra("phone_number");
        codeEdit = (EditText) findViewById(R.id.reg_vc_code);
        submitButton = (Button) findViewById(R.id.reg_vc_submit);
        scrollView = (ScrollView) findViewById(R.id.reg_vc_scroll);
        countdownText = (TextView) findViewById(R.id.reg_vc_countdown);
        countdownLayout = findViewById(R.id.reg_vc_countdown_layout);
        resendLayout = findViewById(R.id.reg_vc_resend);
        hintText = (TextView) findViewById(R.id.reg_vc_hint);
        codeEdit.addTextChangedListener(new SmsCodeWatcher(this));
        scrollView.setOnTouchListener(new HideKeyboardTouchListener(this));
        submitButton.setOnClickListener(this);
        resendLayout.setOnClickListener(this);
        findViewById(R.id.reg_vc_back).setOnClickListener(this);
        // Submit starts disabled. For the SMS path, showSmsUp turns it on.
        submitButton.setEnabled(false);
        finishHandler = new FinishHandler(this);
        // Registered here and unregistered in onDestroy; the two calls must stay paired so the
        // room handler does not keep this activity after it is gone.
        ProtocolHandlers.getInstance().roomHandler.registerObserver(finishHandler);
        startCountdown();
        // mHandler comes from QDActivity; the 300 ms delay defers ScrollToBottomRunnable until
        // after onCreate returns.
        mHandler.postDelayed(new ScrollToBottomRunnable(this), 300);
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            // Stops CountdownTimer from posting more runnables to a destroyed activity.
            timer.cancel();
        }
        ProtocolHandlers.getInstance().roomHandler.unRegisterObserver(finishHandler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the whole handler, and every branch falls through
        // to the exit call.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.reg_vc_submit) {
            // smsUp being set means the code field has been hidden, so the typed text is ignored
            // and the voucher the user texted is checked instead.
            if (smsUp != null) {
                // The user has texted the voucher: the server checks it came.
                showProgressDialog(R.string.new_reg_loading);
                RegEngine.getInstance().doVouchers(mobile, "sms_up", "reg", smsVoucher, new CheckVoucherCallback(this));
            } else {
                showLoading(true);
                // The typed code is sent as it is, without trimming.
                RegEngine.getInstance().doVouchers(mobile, "sms_down", "reg", codeEdit.getText().toString(), new ValidateCodeVoucherCallback(this));
            }
        } else if (id == R.id.reg_vc_resend) {
            ListView list = new ListView(this);
            list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                    getResources().getStringArray(R.array.reg_sms_options)));
            list.setOnItemClickListener(new SmsOptionClickListener(this));
            // A fresh list dialog is built on each tap, and optionPopup holds the most recent one.
            optionPopup = new AlertDialog.Builder(this).setView(list).create();
            optionPopup.show();
        } else if (id == R.id.reg_vc_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    void requestSmsVoucher(String mobile, String type) {
        // The same type goes both to the request and to SmsVouchersCallback.
        RegEngine.getInstance().doSmsVouchers(mobile, type, "reg", new SmsVouchersCallback(this, type));
    }

    void requestVoiceCall() {
        // Uses the same request as an SMS code, with "reg_voice" in place of "reg" as the third
        // argument and SendSmsCallback for the reply.
        RegEngine.getInstance().doSmsVouchers(mobile, "sms_down", "reg_voice", new SendSmsCallback(this));
    }

    void startCountdown() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the old one is cancelled and a new
            // one is made on every restart.
            timer.cancel();
        }
        countdown = 60;
        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 1000 ms.
        timer.schedule(new CountdownTimer(), 1000, 1000);
    }

    /**
     * The server takes an SMS instead: the user texts the voucher to the number, then submits.
     */
    void showSmsUp(String smsUp, String smsVoucher) {
        this.smsUp = smsUp;
        this.smsVoucher = smsVoucher;
        // The reg_sms_up_tip string is formatted with the voucher first and the number second.
        hintText.setText(getString(R.string.reg_sms_up_tip, smsVoucher, smsUp));
        codeEdit.setVisibility(View.GONE);
        submitButton.setEnabled(true);
        // The smsto: URI sets the recipient, and the sms_body extra fills in the text in the
        // messaging app.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("smsto:" + smsUp));
        intent.putExtra("sms_body", smsVoucher);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No messaging app: the hint text already shows the voucher and number.
        }
    }

    void showError(String msg) {
        // Errors on this screen appear as toasts built from the error code's message.
        showToast(ErrorCodeUtil.getErrorStringRes(msg));
    }

    void showLoading(boolean loading) {
        if (loading) {
            showProgressDialog(R.string.new_reg_loading);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Ticks once a second on the timer's thread; CountdownRunnable updates the screen.
     */
    class CountdownTimer extends TimerTask {
        /**
         * Holds the outer activity so run() can call runOnUiThread on it.
         */
        final RegValidateCodeActivity activity = RegValidateCodeActivity.this;

        @Override
        public void run() {
            // Views can only be changed on the UI thread, hence the hop for each tick.
            activity.runOnUiThread(new CountdownRunnable(this));
        }
    }
}
