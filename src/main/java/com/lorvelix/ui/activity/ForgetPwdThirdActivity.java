/*
 * Runs the last step of a password reset: it takes the new password twice, checks it, and sends it
 * through VerifyCodeApi.submitPassword with a ResetPasswordCallback that holds this activity and
 * the password. The package-private resetPassword adds a "0086" prefix to a bare mobile number and
 * starts a ResetPasswordTask, cancelling any earlier one. The activity itself watches the text of
 * both fields, keeping the Save action and the two clear icons in step with what is typed.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.api.VerifyCodeApi;
import com.lorvelix.utils.KeyBytesUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPwdThirdActivity extends QDActivity implements TextWatcher, View.OnClickListener {
    final static String TAG = ForgetPwdThirdActivity.class.getSimpleName();
    private ImageView backButton;
    private TextView titleView;
    private TextView submitButton;
    private EditText passwordInput;
    private EditText confirmInput;
    private ImageView clearPasswordButton;
    private ImageView clearConfirmButton;
    /**
     * Read from the "mobile" extra; resetPassword may change it in place by adding a country
     * prefix.
     */
    private String mobile;
    /**
     * Holds the most recent reset task, so that a repeat call to resetPassword can cancel it
     * first.
     */
    private ResetPasswordTask resetTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd_third);
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }
        initViews();
        passwordInput = (EditText) findViewById(R.id.id_forget_pwd_input);
        confirmInput = (EditText) findViewById(R.id.id_forget_pwd_replace_input);
        clearPasswordButton = (ImageView) findViewById(R.id.id_forget_pwd_clear);
        clearConfirmButton = (ImageView) findViewById(R.id.id_forget_pwd_replace_clear);
        clearPasswordButton.setOnClickListener(this);
        clearConfirmButton.setOnClickListener(this);
        // One watcher serves both fields; afterTextChanged reads both lengths, so it does not
        // matter which field fired.
        passwordInput.addTextChangedListener(this);
        confirmInput.addTextChangedListener(this);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.id_setting_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.id_setting_title);
        titleView.setText(R.string.forget_pwd_title_third);
        submitButton = (TextView) findViewById(R.id.id_setting_menu_text);
        submitButton.setText(R.string.save);
        submitButton.setVisibility(View.VISIBLE);
        // Save stays disabled until both fields contain text, as afterTextChanged enforces.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void submit() {
        String pwd = passwordInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        // The checks run in this order: empty, rule, match. The first one that fails shows its
        // toast and ends the submit.
        if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(confirm)) {
            showToast(R.string.reg_pwd_info_error);
            return;
        }
        // Only the first field is checked against the rule; the confirm field just has to equal it
        // exactly.
        if (!isValidPassword(pwd)) {
            showToast(R.string.valid_pwd_rule);
            return;
        }
        if (!pwd.equals(confirm)) {
            showToast(R.string.pwds_notequal);
            return;
        }
        showProgressDialog("正在保存");
        // The plain password goes into the callback, which is how a later resetPassword call can
        // receive it.
        VerifyCodeApi.getInstance().submitPassword(mobile, pwd, false, new ResetPasswordCallback(this, pwd));
    }

    final void resetPassword(String pwd) {
        Logger.debug(TAG, "mMobile - " + mobile);
        // The field is changed in place: a bare number N becomes "0086"+N, and later reads of
        // mobile see the prefixed value.
        if (KeyBytesUtil.isMobileNumber(mobile)) mobile = "0086" + mobile;
        showProgressDialog(R.string.resetting_pwd);
        String account = mobile;
        // The task's parameters are positional: account at index 0, password at index 1.
        String[] p = {account, pwd};
        // cancel(true) lets a running earlier task be interrupted, so at most one task is
        // referenced at a time.
        if (resetTask != null) resetTask.cancel(true);
        resetTask = new ResetPasswordTask(this);
        resetTask.execute(p);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_setting_menu_text:
                submit();
                break;
            case R.id.id_setting_back:
                finish();
                break;
            case R.id.id_forget_pwd_clear:
                passwordInput.setText("");
                break;
            case R.id.id_forget_pwd_replace_clear:
                confirmInput.setText("");
                break;
            default:
                break;
        }
    }

    private boolean isValidPassword(String password) {
        // The two lookaheads reject strings made only of digits or only of letters, and the class
        // allows only ASCII letters and digits, at least six of them. "abc123" passes; "123456",
        // "abcdef", "abc12" (five characters) and "abc_123" (underscore) all fail.
        String pwd = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,}$";
        // The pattern is compiled again on every call.
        Pattern regex = Pattern.compile(pwd);
        Matcher matcher = regex.matcher(password);
        return matcher.matches();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int ps = passwordInput.getText().length();
        int cs = confirmInput.getText().length();
        // Save is enabled only when both fields have text; whether the text is valid is checked
        // later, in submit.
        if (cs == 0 || ps == 0) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
        // Each clear icon shows only while its own field has text.
        if (ps > 0) clearPasswordButton.setVisibility(View.VISIBLE);
        else clearPasswordButton.setVisibility(View.GONE);
        if (cs > 0) clearConfirmButton.setVisibility(View.VISIBLE);
        else clearConfirmButton.setVisibility(View.GONE);
    }
}
