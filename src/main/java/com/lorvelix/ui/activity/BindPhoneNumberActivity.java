/*
 * validateInputs computes phone and inputsValid, and updateSubmitState reads them. Submit is
 * enabled only from inputsValid, while send-code depends only on the phone field holding a mobile
 * number. Both requests send the number prefixed with "0086". SmsCountDownTimer holds send-code
 * disabled while it counts down.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.group.RegEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.AccountRequest;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.KeyBytesUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Binds a phone number and a password to the current account (one signed in through QQ, WeChat or
 * Weibo): a code is texted to the phone (BindSmsCallback), then phone, code and password go to
 * the reg server (mobile/binding, BindPhoneRequestCallback). Finishes with RESULT_OK.
 */
public class BindPhoneNumberActivity extends QDActivity implements View.OnClickListener {

    EditText phoneInput;
    View phoneClear;
    EditText passwordInput;
    View passwordClear;
    EditText codeInput;
    TextView sendCodeButton;
    Button submitButton;
    /**
     * Set by validateInputs and again when a code is sent. Submit sends this value, not a fresh
     * read of the field.
     */
    String phone;
    /**
     * False until validateInputs first runs, so submit starts disabled.
     */
    boolean inputsValid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        phoneInput = (EditText) findViewById(R.id.bind_phone_input);
        phoneClear = findViewById(R.id.bind_phone_clear);
        passwordInput = (EditText) findViewById(R.id.bind_password_input);
        passwordClear = findViewById(R.id.bind_password_clear);
        codeInput = (EditText) findViewById(R.id.bind_code_input);
        sendCodeButton = (TextView) findViewById(R.id.bind_send_code);
        submitButton = (Button) findViewById(R.id.bind_submit);
        phoneInput.setOnFocusChangeListener(new BindPhoneFocusListener(this));
        phoneInput.addTextChangedListener(new BindPhoneTextWatcher(this));
        passwordInput.setOnFocusChangeListener(new BindPasswordFocusListener(this));
        passwordInput.addTextChangedListener(new BindPasswordTextWatcher(this));
        for (int id : new int[]{R.id.bind_phone_clear, R.id.bind_password_clear, R.id.bind_send_code, R.id.bind_submit, R.id.bind_back}) {
            findViewById(id).setOnClickListener(this);
        }
        // On entry submit is disabled, and send-code is enabled only if the phone field already
        // holds a mobile number.
        updateSubmitState();
    }

    /**
     * A mobile number and a password of at least 6 characters.
     */
    void validateInputs() {
        phone = phoneInput.getText().toString().trim();
        // The password is trimmed before counting, so " abc12 " counts 5 characters and fails,
        // while "abc123" passes if the number is also valid.
        inputsValid = KeyBytesUtil.isMobileNumber(phone) && passwordInput.getText().toString().trim().length() >= 6;
    }

    void updateSubmitState() {
        submitButton.setEnabled(inputsValid);
        // Checked on its own, so a code can be requested before a password is typed.
        sendCodeButton.setEnabled(KeyBytesUtil.isMobileNumber(phoneInput.getText().toString().trim()));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.bind_phone_clear) {
            phoneInput.setText("");
        } else if (id == R.id.bind_password_clear) {
            passwordInput.setText("");
        } else if (id == R.id.bind_send_code) {
            phone = phoneInput.getText().toString().trim();
            // Disabled at once so repeated taps send no extra requests. It is enabled again only
            // by updateSubmitState, for example from the countdown's onFinish.
            sendCodeButton.setEnabled(false);
            RegEngine.getInstance().doSmsVouchers("0086" + phone, "sms_down", "reg", new BindSmsCallback(this));
        } else if (id == R.id.bind_submit) {
            String code = codeInput.getText().toString().trim();
            // Without a code no request is made; an alert is shown instead.
            if (TextUtils.isEmpty(code)) {
                showAlertDialog(R.string.getcode_tip);
            } else {
                showProgressDialog(R.string.new_reg_loading);
                // The current user's jid names the account the phone and password are bound to.
                new AccountRequest().registerByPhone("0086" + phone, CurrentUserHolder.getCurUser().jid,
                        passwordInput.getText().toString().trim(), code, new BindPhoneRequestCallback(this));
            }
        } else if (id == R.id.bind_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Counts down on the send-code button; at the end the code can be asked for again.
     */
    class SmsCountDownTimer extends CountDownTimer {
        final String phone;

        SmsCountDownTimer(String phone, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.phone = phone;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            sendCodeButton.setEnabled(false);
            // Whole seconds by integer division: 59400 ms left shows 59.
            sendCodeButton.setText(getString(R.string.new_reg_countdown, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setText(R.string.new_reg_get_code);
            // Restores the label, then re-enables send-code if the phone field still holds a
            // mobile number.
            updateSubmitState();
        }
    }
}
