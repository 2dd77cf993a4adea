/*
 * Sets up the password login screen and runs the login request on a background thread. onCreate
 * reads type_out into fromType, attaches focus listeners to both fields and a listener to the
 * login button, hides the third-party, forgot-password and back views, and adds a global layout
 * listener to the root view. showLoading opens a cancellable progress dialog and records a cancel
 * in loginCanceled. LoginTask passes its three string parameters to LoginEngine, whose result goes
 * to LoginCallback.
 */
package com.lorvelix.ui.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvelix.group.LoginEngine;
import com.lorvelix.qdapp.R;

/**
 * The older password login (account, or phone as "0086" + phone). It measures the soft keyboard
 * once (KeyboardLayoutListener). Started for a result by SDKEntranceActivity with
 * "extra_app_extention"; "type_out" 0 or 1 opens MainActivity on success.
 */
public class LoginActivity extends QDActivity {
    static final String TAG = LoginActivity.class.getSimpleName();

    EditText accountEdit;
    EditText passwordEdit;
    View accountClearButton;
    View passwordClearButton;
    LoginTask loginTask;
    boolean loginCanceled;
    int fromType;
    View rootView;
    KeyboardLayoutListener keyboardLayoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // A missing extra gives 0.
        fromType = getIntent().getIntExtra("type_out", 0);
        rootView = findViewById(R.id.new_login_root);
        accountEdit = (EditText) findViewById(R.id.new_login_account);
        passwordEdit = (EditText) findViewById(R.id.new_login_password);
        accountClearButton = findViewById(R.id.new_login_account_clear);
        passwordClearButton = findViewById(R.id.new_login_password_clear);
        accountEdit.setOnFocusChangeListener(new AccountFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new PasswordFocusListener(this));
        findViewById(R.id.new_login_btn).setOnClickListener(new LoginClickListener(this));
        findViewById(R.id.new_login_third_party).setVisibility(View.GONE);
        findViewById(R.id.new_login_forget_pwd).setVisibility(View.GONE);
        findViewById(R.id.new_login_back).setVisibility(View.GONE);
        keyboardLayoutListener = new KeyboardLayoutListener(this);
        // Added to the root's view tree observer, the listener is called after each layout pass of
        // that tree.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    /**
     * The progress can be cancelled; a login cancelled so shows no error when it fails.
     */
    void showLoading(boolean show) {
        if (show) {
            // Reset on every show so a cancel from an earlier attempt does not carry over to this
            // one.
            loginCanceled = false;
            showProgressDialog(R.string.login_loading);
            // mProgressDialog is read right after showProgressDialog, so this relies on that call
            // having created the dialog.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    loginCanceled = true;
                }
            });
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Runs LoginEngine.doLogin with {account, phone, password}; the result goes to LoginCallback.
     */
    class LoginTask extends AsyncTask<String, Void, Void> {
        /**
         * Keeps the outer activity so the callback built from this task can reach its fields.
         */
        final LoginActivity activity = LoginActivity.this;

        @Override
        protected Void doInBackground(String... params) {
            // params needs at least three values, read as account, phone, password in that order;
            // fewer throws ArrayIndexOutOfBoundsException on the background thread. The literal
            // true goes to doLogin unchanged.
            LoginEngine.getInstance().doLogin(activity, params[0], params[1], params[2], true, new LoginCallback(this));
            return null;
        }
    }
}
