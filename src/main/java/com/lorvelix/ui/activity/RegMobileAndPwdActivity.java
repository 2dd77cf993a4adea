/*
 * Second registration step: a mobile number and a password, each with an input watcher and a clear
 * button. Next strips the spaces from the number, adds countryCode in front, and asks RegEngine to
 * send an SMS code with the "sms_down" and "reg" arguments. SmsSendCallback gets the reply
 * together with the full number and the password. A room handler observer lives from onCreate to
 * onDestroy, and a MobileFocusRunnable is posted 300 ms after creation.
 */
package com.lorvelix.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.group.RegEngine;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.regex.Pattern;

/**
 * Second step of the stepped registration: the mobile (shown as "xxx xxxx xxxx") and the
 * password. Next asks the server to text a code (SmsSendCallback), then the code step follows.
 */
public class RegMobileAndPwdActivity extends QDActivity implements View.OnClickListener {

    /**
     * Put in front of the space-free number: "138 0013 8000" becomes "008613800138000".
     */
    String countryCode = "0086";
    EditText mobileEdit;
    /**
     * mobileInput and mobileEdit refer to the same EditText, assigned together in onCreate.
     */
    EditText mobileInput;
    View mobileClearView;
    /**
     * Digit count of a full number without spaces; the formatted "xxx xxxx xxxx" is 13 characters.
     */
    int mobileMinLength = 11;
    int textLength;
    int lastTextLength;
    EditText pwdEdit;
    String pwd;
    View pwdClearView;
    View pwdLayout;
    View pwdOkView;
    TextView pwdTipView;
    TextView pwdBarTips;
    boolean pwdEdited;
    Button nextButton;
    TextView hintView;
    TextView tipsView;
    String phoneNumber;
    RegMobileHandler mobileHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_mobile_pwd);
        mobileEdit = mobileInput = (EditText) findViewById(R.id.reg_mp_mobile);
        mobileClearView = findViewById(R.id.reg_mp_mobile_clear);
        pwdEdit = (EditText) findViewById(R.id.reg_mp_pwd);
        pwdClearView = findViewById(R.id.reg_mp_pwd_clear);
        pwdLayout = findViewById(R.id.reg_mp_pwd_layout);
        pwdOkView = findViewById(R.id.reg_mp_pwd_ok);
        pwdTipView = (TextView) findViewById(R.id.reg_mp_pwd_tip);
        pwdBarTips = (TextView) findViewById(R.id.reg_mp_pwd_bar_tips);
        nextButton = (Button) findViewById(R.id.reg_mp_next);
        hintView = (TextView) findViewById(R.id.reg_mp_hint);
        tipsView = (TextView) findViewById(R.id.reg_mp_tips);
        mobileEdit.addTextChangedListener(new MobileInputWatcher(this));
        pwdEdit.addTextChangedListener(new PasswordInputWatcher(this));
        mobileClearView.setOnClickListener(this);
        pwdClearView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        findViewById(R.id.reg_mp_back).setOnClickListener(this);
        // Next starts disabled; in this class only setLoading(false) turns it back on.
        nextButton.setEnabled(false);
        mobileHandler = new RegMobileHandler(this);
        // Removed in onDestroy using this same instance.
        ProtocolHandlers.getInstance().roomHandler.registerObserver(mobileHandler);
        // Runs on QDActivity's mHandler once 300 ms have passed.
        mHandler.postDelayed(new MobileFocusRunnable(this), 300);
    }

    @Override
    protected void onDestroy() {
        ProtocolHandlers.getInstance().roomHandler.unRegisterObserver(mobileHandler);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.reg_mp_mobile_clear) {
            mobileEdit.setText("");
        } else if (id == R.id.reg_mp_pwd_clear) {
            pwdEdit.setText("");
        } else if (id == R.id.reg_mp_next) {
            // Drops the display spaces, so "138 0013 8000" is sent as "13800138000".
            phoneNumber = mobileEdit.getText().toString().replace(" ", "");
            // The password is taken exactly as typed, without trimming.
            pwd = pwdEdit.getText().toString();
            String mobile = countryCode + phoneNumber;
            // Disabling next stops a second tap from sending the SMS request again.
            setLoading(true);
            RegEngine.getInstance().doSmsVouchers(mobile, "sms_down", "reg", new SmsSendCallback(this, mobile, pwd));
        } else if (id == R.id.reg_mp_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    void focusInput(EditText editText) {
        // Posted rather than run at once, so focus is requested after the current event has
        // finished.
        mHandler.post(new FocusEditTextTask(this, editText));
    }

    /**
     * At least 6 letters or digits, neither all digits nor all letters.
     */
    boolean isValidPassword(String password) {
        // "abc123" passes. "123456" fails the all-digits lookahead, "abcdef" the all-letters one,
        // "abc12" the length, and "abc_123" the character set.
        return Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$", password);
    }

    /**
     * Level 0 is a hint, 1 a password tip, 2 an error from the server; error colours it red.
     */
    void showTips(String text, int level, boolean error) {
        // Level 1 goes to the password tip view; levels 0 and 2 share tipsView.
        TextView view = level == 1 ? pwdTipView : tipsView;
        view.setText(text);
        // The first colour is the red used for errors or level 2; the second is the plain colour
        // otherwise.
        view.setTextColor(error || level == 2 ? 0xffff4444 : 0xff888888);
    }

    void showTip(String text, int level, boolean error) {
        // Passes straight through to showTips.
        showTips(text, level, error);
    }

    void setLoading(boolean loading) {
        if (loading) {
            showProgressDialog(R.string.new_reg_loading);
        } else {
            dismissProgressDialog();
        }
        // Ending the loading state re-enables next whatever the fields contain.
        nextButton.setEnabled(!loading);
    }
}
