/*
 * Shows an authorization page in a WebView and returns the authorization code from the redirect
 * URL as the activity result. onCreate reads client_id, client_secret and redirect_uri from the
 * intent extras, sets up the views, then asks IntraAuthManager for the page URL, which its success
 * callback loads. Every navigation passes through IntraWebViewClient. A URL starting with the
 * redirect URI is parsed for a "code" parameter, which becomes a RESULT_OK result under
 * "intra_code". A missing code, a failed token request and the back key all end with
 * RESULT_CANCELED.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.manager.IntraAuthManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.UrlParamUtil;

/**
 * Loads the authorization page and returns the code from the redirect URL as the activity result.
 */
public class QDWebIntraActivity extends Activity {

    static final String TAG = QDWebIntraActivity.class.getSimpleName();
    /**
     * Tints the status bar. It is created in initStatusBar before the intent extras are read.
     */
    protected QDActivity.TintManager statusBarTint;

    @AndroidView(R.id.actionbar_back)
    private ImageView backButton;
    @AndroidView(R.id.actionbar_title)
    private TextView titleView;
    @AndroidView(R.id.intra_webview)
    WebView webView;
    @AndroidView(R.id.loading_progressBar)
    ProgressBar progressBar;
    @AndroidView(R.id.main_title_layout)
    private View titleLayout;

    /**
     * These three come from the intent extras and stay null when the intent carries no extras.
     */
    private String clientId;
    private String clientSecret;
    private String redirectUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_intra);
        initStatusBar();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("client_id");
            clientSecret = bundle.getString("client_secret");
            redirectUri = bundle.getString("redirect_uri");
            Logger.d(TAG, "mClientId:" + clientId + ">>>mRedirectUri:" + redirectUri);
        }

        // initViews must run before requestToken because the token callback loads into webView,
        // which the autowire step in initViews assigns.
        initViews();
        requestToken();
    }

    private void initStatusBar() {
        statusBarTint = new QDActivity.TintManager(this);
        statusBarTint.setTintColor(Color.parseColor("#FFfa4743"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        // Fills every @AndroidView field from the inflated layout, so it must follow
        // setContentView; until then those fields are null.
        AndroidAutowire.autowire(QDWebIntraActivity.this, this.getClass());

        titleLayout.setBackgroundColor(getResources().getColor(R.color.global_bar_color));
        titleView.setText(getString(R.string.web_intra));
        titleView.setTextColor(getResources().getColor(com.lorvelix.R.color.white));

        backButton.setImageResource(R.drawable.camera_btn_close);
        backButton.setOnClickListener(backClickListener);

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new IntraWebViewClient());
        webView.setWebChromeClient(chromeClient);
    }

    private void requestToken() {
        IntraAuthManager.getInstance().requestToken(clientId, clientSecret, redirectUri, new UdcTokenResponse());
    }

    private class IntraWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(TAG, "url >>> " + url);
            if (url.startsWith(redirectUri)) {
                handleRedirectUrl(view, url);
            } else {
                view.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    private class UdcTokenResponse implements IntraAuthManager.UdcTokenResponseListener {
        @Override
        public void onGetTokenSuccess(String url) {
            // The URL handed back by the manager is the authorization page the user signs in on.
            webView.loadUrl(url);
        }

        @Override
        public void onFailure(Throwable throwable, int errorNo, String strMsg) {
            Logger.d(TAG, "token request failed >>> " + errorNo + " " + strMsg);
            goBack();
        }
    }

    private View.OnClickListener backClickListener = new WebBackClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels the whole flow instead of stepping back through the WebView
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels with no data, so the caller's onActivityResult sees RESULT_CANCELED and a null
     * intent.
     */
    final void goBack() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void handleRedirectUrl(WebView view, String url) {
        // Example: redirectUri + "?code=abc" yields intra_code "abc" with RESULT_OK, while
        // redirectUri + "?error=x" has no code and cancels.
        Bundle bundle = UrlParamUtil.parseUrl(url);
        String code = bundle.getString("code");
        Logger.d(TAG, "code >>> " + code);

        if (!TextUtils.isEmpty(code)) {
            Intent intent = new Intent();
            intent.putExtra("intra_code", code);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            goBack();
        }
    }

    /**
     * Field initializers run before onCreate, so this client already exists when initViews
     * installs it.
     */
    private WebChromeClient chromeClient = new WebProgressChromeClient(this);

}
