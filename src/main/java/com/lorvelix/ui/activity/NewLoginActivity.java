/*
 * Drives the login screen. onClick routes each button. login checks the typed account and runs a
 * LoginTask. Each third-party button starts its SDK's sign-in with a listener built on this
 * activity. loginType records which path was taken last, so callbacks can tell a typed login from
 * a third-party one. loginTask holds only the latest task: a new typed login cancels the old one,
 * and onDestroy cancels whatever is left.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.model.NetworkState;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.network.http.data.AccountRequest;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.ErrorCodeUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Login with phone or jid and password, or through QQ, WeChat or Weibo. A third-party token is
 * exchanged for a jid and password (LoginRequestCallback), which then log in like a typed one.
 * Extras: "type_out" (0 after logout, 1 after a kick-out or ban; both open MainActivity on
 * success), "extra_app_extention" (only returns RESULT_OK).
 */
public class NewLoginActivity extends QDActivity implements View.OnClickListener {

    static final int LOGIN_TYPE_DEFAULT = 0;
    static final int LOGIN_TYPE_THIRD_PARTY = 1;

    EditText accountEdit;
    EditText passwordEdit;
    View accountClearButton;
    View passwordClearButton;
    View loginButton;
    /**
     * Set to the typed account, whether a phone number or a jid, before the task starts.
     */
    String loginJid;
    LoginTask loginTask;
    /**
     * The "type_out" extra, or 0 when it is absent.
     */
    int entryType;
    int loginType = LOGIN_TYPE_DEFAULT;

    final String qqType = "qq";
    final String qqPlatform = "YOUR_QQ_APP_ID";
    final String weixinType = "weixin";
    final String weixinPlatform = "YOUR_WECHAT_APP_ID";
    final String weiboLoginType = "weibo";
    /**
     * One listener serves every QQ and WeChat token exchange and is shared across attempts.
     */
    final NetworkListener thirdPartyCallback = new LoginRequestCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        entryType = getIntent().getIntExtra("type_out", 0);

        accountEdit = (EditText) findViewById(R.id.new_login_account);
        passwordEdit = (EditText) findViewById(R.id.new_login_password);
        accountClearButton = findViewById(R.id.new_login_account_clear);
        passwordClearButton = findViewById(R.id.new_login_password_clear);
        loginButton = findViewById(R.id.new_login_btn);
        accountEdit.setOnFocusChangeListener(new NewLoginUsernameFocusListener(this));
        passwordEdit.setOnFocusChangeListener(new NewLoginPasswordFocusListener(this));
        accountClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        findViewById(R.id.new_login_back).setOnClickListener(this);
        findViewById(R.id.new_login_forget_pwd).setOnClickListener(this);
        findViewById(R.id.new_login_qq).setOnClickListener(this);
        findViewById(R.id.new_login_weixin).setOnClickListener(this);
        findViewById(R.id.new_login_weibo).setOnClickListener(this);

        // Fills in the last saved account, if any, from the "login_acc" preference.
        String account = PreferenceManager.getInstance().getString("login_acc");
        if (!TextUtils.isEmpty(account)) {
            accountEdit.setText(account);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.new_login_btn) {
            login();
        } else if (id == R.id.new_login_account_clear) {
            accountEdit.setText("");
        } else if (id == R.id.new_login_password_clear) {
            passwordEdit.setText("");
        } else if (id == R.id.new_login_forget_pwd) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
            overridePendingTransition(R.anim.ani_right_in, R.anim.ani_left_out);
        } else if (id == R.id.new_login_qq) {
            // loginType is set before the SDK call, so later callbacks treat the result as
            // third-party.
            loginType = LOGIN_TYPE_THIRD_PARTY;
            ShareLoginManager.getInstance().getTencentApi().login(this, "all", new NewLoginQQListener(this));
        } else if (id == R.id.new_login_weixin) {
            loginType = LOGIN_TYPE_THIRD_PARTY;
            // WeChat needs its API object and an installed client; otherwise only a toast shows,
            // though loginType has already changed.
            if (ShareLoginManager.getInstance().getWxApi() == null
                    || !ShareLoginManager.getInstance().getWxApi().isWXAppInstalled()) {
                showToast(R.string.uninstal_wechat);
            } else {
                ShareLoginManager.getInstance().ensureWxToken(new NewLoginWeixinCallback(this));
            }
        } else if (id == R.id.new_login_weibo) {
            loginType = LOGIN_TYPE_THIRD_PARTY;
            // Weibo sign-in goes through the SDK's SSO handler with this redirect URL and scope
            // "all"; WeiboLoginListener gets the result.
            new SsoHandler(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "all"))
                    .authorize(new WeiboLoginListener(this));
        } else if (id == R.id.new_login_back) {
            finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Both fields are trimmed; an empty one gets its alert. A phone number logs in as phone with
     * the "0086" prefix and no jid; anything else is sent as both jid and phone.
     */
    void login() {
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showAlertDialog(R.string.login_acc_empty_alert);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showAlertDialog(R.string.login_pwd_empty_alert);
            return;
        }
        String jid = account;
        String phone = account;
        // For example, if CharUtils.isPhoneNumber accepts 13812345678, it is sent as phone
        // 008613812345678 with a null jid.
        if (CharUtils.isPhoneNumber(account)) {
            phone = "0086" + account;
            jid = null;
        }
        // Reset to the typed path, since an earlier third-party attempt may have changed it.
        loginType = LOGIN_TYPE_DEFAULT;
        loginJid = account;
        // Any earlier login is cancelled even if this one then stops for lack of network.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        if (!NetworkState.getInstance().isNetworkAvailable()) {
            showAlertDialog(ErrorCodeUtil.getErrorStringRes("net_falure"));
            return;
        }
        // Loading shows before the task starts, so the button is already disabled against a second
        // tap.
        showLoading(true);
        loginTask = new LoginTask();
        // The arguments follow doInBackground's order of jid, phone and password; jid may be null.
        loginTask.execute(jid, phone, password);
    }

    /**
     * Exchanges a QQ or WeChat token for this app's account through the reg server.
     */
    void thirdPartyLogin(String type, String platform, String token, long expiresIn, String refreshToken, String openId) {
        // Replies go to the shared thirdPartyCallback.
        loginByThirdParty(type, thirdPartyCallback, token, expiresIn, refreshToken, openId);
    }

    /**
     * The older name of thirdPartyLogin, still used for Weibo; the callback receives the reply.
     */
    void loginByThirdParty(String type, NetworkListener callback, String token, long expiresIn, String refreshToken, String uid) {
        // Posting through postRunOnUiThread keeps the dialog on the UI thread, whatever thread
        // calls this.
        postRunOnUiThread(new ShowProgressTask(this));
        // "qq" maps to qqPlatform and "weixin" to weixinPlatform; any other type, "weibo"
        // included, maps to the Weibo app key.
        String platform = qqType.equals(type) ? qqPlatform : weixinType.equals(type) ? weixinPlatform : "YOUR_WEIBO_APP_KEY";
        new AccountRequest().bindThirdParty(type, platform, token, expiresIn, refreshToken, uid, callback);
    }

    /**
     * Shows or hides the login progress; the login button is off while it shows.
     */
    void showLoading(boolean show) {
        if (show) {
            showProgressDialog(R.string.login_loading);
        } else {
            dismissProgressDialog();
        }
        // The button is disabled exactly while the progress shows.
        loginButton.setEnabled(!show);
    }

    @Override
    protected void onDestroy() {
        // Stops a login that is still running when the screen goes away.
        if (loginTask != null) {
            loginTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Runs LoginEngine.doLogin with {jid, phone, password}; the result comes to LoginTaskCallback.
     */
    class LoginTask extends AsyncTask<String, Void, Void> {
        /**
         * The outer activity, which LoginTaskCallback and its runnables reach through the task.
         */
        final NewLoginActivity activity = NewLoginActivity.this;

        @Override
        protected Void doInBackground(String... params) {
            // doLogin runs on the background thread; the callback gets this task so its runnables
            // can reach the activity.
            LoginEngine.getInstance().doLogin(activity, params[0], params[1], params[2], true, new LoginTaskCallback(this));
            // The task returns nothing; results come only through the callback.
            return null;
        }
    }

    static class ShowProgressTask implements Runnable {
        final NewLoginActivity activity;

        ShowProgressTask(NewLoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Called through postRunOnUiThread, so the dialog is created on the UI thread.
            activity.showProgressDialog(R.string.login_loading);
        }
    }
}
