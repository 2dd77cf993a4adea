package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvelix.components.h5.model.data.H5ShareData;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.view.WebTitleProgressBar;

/**
 * The story area's web pages: a page by url, a channel's page by its id, and pages that need the
 * signed request of BaseWebViewActivity. A page that hands over share data shows the share button.
 * Extras: "url", "auth".
 */
public class StoryWebViewActivity extends BaseWebViewActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_AUTH = "auth";

    public static void start(Context context, String url) {
        open(context, url, false);
    }

    public static void startWithUrl(Context context, String url) {
        open(context, url, false);
    }

    /**
     * A page whose request carries the signed user headers.
     */
    public static void startWithAuth(Context context, String url) {
        open(context, url, true);
    }

    /**
     * A component's page after its redirect was resolved.
     */
    public static void startRedirected(Context context, String url) {
        open(context, url, true);
    }

    public static void startWithChannel(Context context, String channelId) {
        open(context, ServerUrls.getModUrl() + "web/story/channel/" + channelId, true);
    }

    private static void open(Context context, String url, boolean auth) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, StoryWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_AUTH, auth);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_webview);
        WebViewClickListener clickListener = new WebViewClickListener(this);
        findViewById(R.id.actionbar_back).setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.actionbar_title);
        shareView = findViewById(R.id.right_btn);
        shareView.setOnClickListener(clickListener);
        shareView.setVisibility(View.GONE);
        progressBar = (WebTitleProgressBar) findViewById(R.id.web_progress);
        initWebView();
        reload();
    }

    @Override
    protected void reload() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        currentUrlMsg.url = url;
        if (getIntent().getBooleanExtra(EXTRA_AUTH, false)) {
            loadUrlWithAuth(webView, url);
        } else {
            loadUrl(url);
        }
    }

    @Override
    protected void onNavStateChanged(boolean isFinal) {
        shareView.setVisibility(isFinal && shareView.getTag() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onUrlLoaded(WebView view, String url) {
        if (!TextUtils.isEmpty(view.getTitle())) {
            titleView.setText(view.getTitle());
        }
    }

    @Override
    protected void onUrlChanged(String url) {
        currentUrlMsg.url = url;
    }

    /**
     * Shares the page with the share data it handed over, or the page itself.
     */
    void share() {
        H5ShareData data = (H5ShareData) shareView.getTag();
        if (data != null) {
            new ShareUrlTask(this, data.shareurl, data.sharedesc, data.sharetitle, data.shareimage).start();
        } else {
            new ShareUrlTask(this, currentUrlMsg.url, null, null, null).start();
        }
    }
}
