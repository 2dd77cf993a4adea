/*
 * Hosts a web page in a FlippingWebView, with an action bar that hides on scroll, a drop-down menu
 * bar and a JavaScript bridge. onCreate reads url, title, just_close, enable_share and unflip from
 * the intent, wires the views, configures the WebView and loads the URL. Each in-page navigation
 * goes through webClient. A matched /api/app/redirect URL is reloaded with signed headers; other
 * matched URLs may show or hide the navigation bar through a query parameter. H5 engine messages
 * and the page's selectPic call feed results back to the page through callWebJs. Scroll callbacks
 * and the toggle methods share the showActionBar, keepActionBarHidden and animating flags.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.auth.AuthManager;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.data.UploadFileMd5Result;
import com.lorvelix.components.h5.model.H5MsgEngine;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.group.LocationCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.FlippingWebView;
import com.lorvelix.ui.view.IFlipWebView;
import com.lorvelix.ui.view.WebTitleProgressBar;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.web.WebUrlHandler;

import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class QDWebViewActivity extends QDActivity {

    /**
     * Both fields are final, so they are assigned here; animDuration (320 ms) is the length of
     * every animation in this class.
     */
    public QDWebViewActivity() {
        maxRetries = 20;
        animDuration = 320;
    }

    private void callWebJs(String jsonUrl) {
        // JSONObject.quote turns the JSON into an escaped JavaScript string literal, so quotes or
        // line breaks in it cannot break the javascript: URL. The page must define appCallWebJS.
        String callStr = "javascript:appCallWebJS('20000006'," + JSONObject.quote(jsonUrl) + ")";
        Logger.d(TAG, "callWebJS : " + callStr);
        webView.loadUrl(callStr);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            urlBody.url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        setContentView(R.layout.activity_web_view);
        // With just_close set, the activity finishes as soon as a title arrives or a page finishes
        // loading, and back also finishes.
        justClose = getIntent().getBooleanExtra("just_close", false);
        // Both handlers stay registered for the activity's life and are removed in onDestroy.
        H5MsgEngine.getInstance().registerObserver(observer);
        H5MsgEngine.getInstance().registerObserver(h5MsgHandler);


        shareButton = findViewById(R.id.btn_share);
        refreshButton = findViewById(R.id.btn_refresh);
        closeButton = findViewById(R.id.btn_close);

        shareButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);

        arrowView = (ImageView) findViewById(R.id.arrow_iv);
        moreBar = findViewById(R.id.action_more_bar);
        actionBar = findViewById(R.id.action_bar);
        actionBarLayout	= findViewById(R.id.action_bar_layout);

        backButton 	= (ImageView) findViewById(R.id.actionbar_back);
        if(justClose){
            backButton.setImageResource(R.drawable.webview_btn_top_close_selector);
        }
        backButton.setOnClickListener(clickListener);

        titleView = (TextView) findViewById(R.id.actionbar_title);
        String title = getIntent().getStringExtra("title");
        if(TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }


        rightButton = (ImageView) findViewById(R.id.right_btn);
        rightButton.setOnClickListener(clickListener);
        // This needs shareButton, which is found above, and it reads the enable_share extra.
        updateShareButton();

        // setupWebView assigns webView, which initFlipMode then uses. loadingBar is found before
        // loading starts, so progress callbacks can write to it.
        setupWebView();

        initFlipMode();

        loadingBar = (WebTitleProgressBar) findViewById(R.id.view_loading);

        loadWebUrl(urlBody.url);

    }

    private void loadWebUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl("http://" + url);
            }
        }
    }

    /**
     * With unflip, the header is pinned and the page sits 48 dp below the top. Otherwise scroll
     * deltas drive the action bar.
     */
    private void initFlipMode(){
        boolean unflip = getIntent().getBooleanExtra("unflip", false);
        if(unflip){
            webView.setHeaderViewShowStateFree(false);
            webView.setHeaderViewShowState(false);
            ((ViewGroup.MarginLayoutParams)webView.getLayoutParams()).topMargin = DensityUtils.dpToPx(this, 48f);
        }else{
            webView.setOnScrollChangedCallback(new IFlipWebView.OnScrollChangedCallback() {
                @Override
                public void onScroll(int dy) {
                    if (animating) {
                        return;
                    }
                    // A delta beyond 5 in either direction toggles the bar: 8 hides a shown bar,
                    // -8 shows a hidden one, and 3 does nothing, so small jitter is ignored.
                    if (dy > 5 && showActionBar && !keepActionBarHidden) {
                        toggleTopMenu(false);
                        toggleActionBar(false);
                        showActionBar = false;
                    } else if (dy < -5 && !showActionBar) {
                        toggleTopMenu(false);
                        toggleActionBar(true);
                        showActionBar = true;
                    }

                }
            });
        }
        webView.setLayoutStateCallBack(new IFlipWebView.LayoutStateCallBack() {
            // Brings back a hidden action bar when the view resets its layout, unless the bar is
            // being kept hidden.
            @Override
            public void resetUiState() {
                if(!showActionBar && !keepActionBarHidden) {
                    toggleActionBar(true);
                    showActionBar = true;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets updateShareButton see the new extras. The page is not
        // reloaded.
        setIntent(intent);
        updateShareButton();
    }

    @Override
    public void onBackPressed() {
        // just_close skips the WebView history; otherwise back steps through history and finishes
        // only when there is none left.
        if(justClose) {
            finish();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    private Handler observer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case H5MsgEngine.TYPE_MSG_QING_SHARE: {
                    // optString returns "" for a missing key, so a message lacking any of the four
                    // fields is dropped without sharing.
                    JSONObject object = (JSONObject)msg.obj;
                    try {
                        String shareTitle = object.optString("shareTitle");
                        String shareUrl = object.optString("shareUrl");
                        String shareImgUrl = object.optString("shareImgUrl");
                        String shareText = object.optString("shareText");
                        if(!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareUrl)
                                && !TextUtils.isEmpty(shareImgUrl) && !TextUtils.isEmpty(shareText))
                            ArticleFactory.shareToQingArticle(shareTitle, shareUrl, shareImgUrl, shareText, QDWebViewActivity.this, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    };

    /**
     * Handles the other H5 engine message types; it is registered and unregistered together with
     * observer.
     */
    private Handler h5MsgHandler = new WebViewMessageHandler(this);

    View actionBarLayout;
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            String url = view.getUrl();
            Logger.i(TAG, "onProgressChanged: " + url + " newProgress: " + newProgress);
            if (url == null || !url.startsWith("file://")) {
                loadingBar.setProgress(newProgress);
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                }
            }

            // Once loading reaches 80, an action bar layout set to GONE (for example by
            // setNavBarVisible(false)) is made visible again.
            if (newProgress >= 80 && actionBarLayout.getVisibility() == View.GONE) {
                actionBarLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The received page title replaces any title passed in the intent.
            titleView.setText(title);
            if (justClose) {
                UrlMsgBody urlBody2 = new UrlMsgBody();
                urlBody2.url = view.getUrl();
                urlBody2.title = title;
                urlBody2.content = urlBody2.url;
                QDWebViewActivity.this.finish();
            }
        }
    };
    private boolean justClose;

    // top
    private View moreBar;
    private View actionBar;
    private ImageView backButton;
    private ImageView arrowView;
    private ImageView rightButton;

    /**
     * showActionBar tracks whether the bar is currently shown. keepActionBarHidden blocks
     * scroll-driven hiding and resets. actionBarDisabled blocks all toggles, and animating blocks
     * new toggles while true.
     */
    boolean showActionBar = true;
    boolean keepActionBarHidden = false;
    boolean actionBarDisabled = false;
    boolean animating = false;
    boolean menuShown = false;
    final int maxRetries;
    final long animDuration;
    private View shareButton;
    private View refreshButton;
    private View closeButton;

    /**
     * Rotates the arrow 0→180 when opening and 180→360 when closing, and slides moreBar's parent
     * along y. With a height of 96, showing animates y from -96 to 0 and hiding from 0 to -96.
     */
    void toggleTopMenu(boolean show) {
        if (animating) {
            return;
        }

        final float height = moreBar.getHeight();
        Logger.i(TAG, "topMenuLayout getHeight: " + height);
        if (show) {
            if (actionBarLayout.getVisibility() == View.GONE) {
            }
            ObjectAnimator.ofFloat(arrowView, View.ROTATION, 0, 180).setDuration(animDuration)
                    .start();
        } else {
            ObjectAnimator.ofFloat(arrowView, View.ROTATION, 180, 360).setDuration(animDuration)
                    .start();
        }
        float[] values = show ? new float[] { -height, 0 } : new float[] { 0, -height };
        ObjectAnimator animator = ObjectAnimator.ofFloat(moreBar.getParent(), "y", values);
        animator.setDuration(animDuration);
        animator.addListener(new MenuLayoutAnimListener(this, show));
        animator.start();
    }

    /**
     * Moves the bar by its own height from its current y: with y 0 and height 120, hiding animates
     * 0 to -120 and showing animates -120 back to 0. It does nothing while disabled or animating,
     * and ignores a hide request while the bar is kept hidden.
     */
    private void toggleActionBar(boolean show) {
        Logger.d("WTEST", show ? "ActionBar 02 Show" : "ActionBar 03 Hide");
        Logger.d("WTEST", "==========");
        if (actionBarDisabled || animating) {
            return;
        }
        if (keepActionBarHidden && !show) {
            return;
        }
        float[] values = show ? new float[] { actionBarLayout.getY(),
                actionBarLayout.getY() + actionBarLayout.getHeight() } : new float[] {
                actionBarLayout.getY(), actionBarLayout.getY() - actionBarLayout.getHeight() };
        ObjectAnimator animator = ObjectAnimator.ofFloat(actionBarLayout, "y", values);
        animator.setDuration(animDuration);
        animator.addListener(new HeaderAnimListener(this, show));
        animator.start();
    }

    void setHeaderViewShowState(boolean show) {
        toggleActionBar(show);
    }

    void setMenuShown(boolean show) {
        toggleTopMenu(show);
    }

    /**
     * A new H5 component message: its body goes to the page.
     */
    void handleH5Message(String msgBody) {
        callWebJs(msgBody);
    }

    /**
     * Content is the text followed by a space and the URL, or only the URL when the text is empty:
     * "Read" and "u" give "Read u".
     */
    void share(String title, String url, String content, String path) {
        ShareParamsBody shareParams = new ShareParamsBody();
        shareParams.sharekey = "others";
        shareParams.title = title;
        shareParams.content = TextUtils.isEmpty(content) ? url : content + " " + url;
        shareParams.imageUrl = path;
        FragmentAnimUtils.addShareDialog(QDWebViewActivity.this, shareParams);
    }

    /**
     * Showing takes effect at once. Hiding plays ani_top_out and sets GONE only when it ends, and
     * only if the bar is visible. Both paths also tell the WebView the header state.
     */
    private void setNavBarVisible(boolean show){
        if(show){
            actionBarLayout.setVisibility(View.VISIBLE);
            webView.setHeaderViewShowState(show);
        }else{
            if(actionBarLayout.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(actionBarLayout.getContext(), R.anim.ani_top_out);
                animation.setDuration(animDuration);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        actionBarLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                actionBarLayout.startAnimation(animation);
            }
            webView.setHeaderViewShowState(show);
        }
    }

    private void updateShareButton(){
        if(getIntent().getExtras() != null){
            // enable_share defaults to true. With no extras at all, the button keeps its layout
            // visibility.
            boolean showStatus = getIntent().getExtras().getBoolean("enable_share", true);
            if(showStatus == false){
                shareButton.setVisibility(View.GONE);
            }else{
                shareButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = (FlippingWebView) findViewById(R.id.qdweb);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(webClient);
        webView.setWebChromeClient(chromeClient);

        // The bridge is exposed to every page under the name JavaMethods; selectPic returns early
        // unless trustedPage is true.
        webView.addJavascriptInterface(jsBridge, "JavaMethods");
        webView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The WebView always fetches pages from the network and never serves them from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
    }

    private WebViewClient webClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.d(TAG, "shouldOverrideUrlLoading:" + url);
            // Signed redirects are handled first. Any other URL runs handleUrl for its side
            // effects and is then loaded explicitly, so the WebView never navigates on its own.
            if (handleApiRedirect(view, url)) {
                return true;
            }
            handleUrl(url);
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Recomputed at every page start, so the bridge follows the page now loading; a null
            // URL gives false.
            trustedPage = url != null && WebUrlHandler.getInstance().matches(Uri.parse(url));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (justClose) {
                UrlMsgBody urlBody2 = new UrlMsgBody();
                urlBody2.url = view.getUrl();
                urlBody2.title = view.getTitle();
                urlBody2.content = urlBody2.url;
                QDWebViewActivity.this.finish();
            }
        }


    };

    /**
     * Returns true whenever it takes over the URL, even when opening the connection or signing
     * fails, in which case nothing is loaded. The connection is only a holder for headers passed
     * to AuthManager.sign and is never connected here. Location headers are added only when
     * longitude, latitude and location are all cached; the location is the Base64 of its UTF-8
     * bytes.
     */
    private boolean handleApiRedirect(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (WebUrlHandler.getInstance().matches(uri)) {
            String path = uri.getPath();
            Logger.d(TAG, "handleOverrideUrl path:" + path);
            if (!TextUtils.isEmpty(path) && path.equals("/api/app/redirect")) {
                HttpURLConnection connection;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();
                    return true;
                }
                connection.setRequestProperty("X-Qudian-Jid", CurrentUserHolder.getCurUser().jid);
                connection.addRequestProperty("X-Qudian-Uuid", DensityUtils.getUuid());
                connection.addRequestProperty("X-Qudian-Appver", "2.3.1");
                if (LocationCache.getInstance().longitude != null && LocationCache.getInstance().latitude != null
                        && LocationCache.getInstance().location != null) {
                    connection.addRequestProperty("X-Qudian-Lng", String.valueOf(LocationCache.getInstance().longitude));
                    connection.addRequestProperty("X-Qudian-Lat", String.valueOf(LocationCache.getInstance().latitude));
                    try {
                        connection.addRequestProperty("X-Qudian-Location",
                                Base64Util.encode(LocationCache.getInstance().location.getBytes("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                String key;
                try {
                    key = AuthManager.sign(connection, true);
                } catch (IOException e) {
                    e.printStackTrace();
                    return true;
                }

                // WebView.loadUrl takes a header map, so the signed values are copied out of the
                // connection. Date is read back after signing.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "QUDIAN qudian:10000001:" + key);
                headers.put("Date", connection.getRequestProperty("Date"));

                headers.put("X-Qudian-Jid", connection.getRequestProperty("X-Qudian-Jid"));
                headers.put("X-Qudian-Uuid", DensityUtils.getUuid());
                headers.put("X-Qudian-Appver", "2.3.1");

                if (LocationCache.getInstance().longitude != null && LocationCache.getInstance().latitude != null
                        && LocationCache.getInstance().location != null) {
                    headers.put("X-Qudian-Lng", String.valueOf(LocationCache.getInstance().longitude));
                    headers.put("X-Qudian-Lat", String.valueOf(LocationCache.getInstance().latitude));
                    try {
                        headers.put("X-Qudian-Location",
                                Base64Util.encode(LocationCache.getInstance().location.getBytes("UTF-8")));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                view.loadUrl(url, headers);
                return true;
            }
        }
        return false;
    }

    /**
     * Holds the URL from the intent or loadPage; share and copy use it, not the page currently
     * shown.
     */
    UrlMsgBody urlBody = new UrlMsgBody();
    FlippingWebView webView;
    /**
     * Set by selectPic. targetId is sent with the upload in onActivityResult.
     */
    int targetId, verifiedJid;
    TextView titleView;
    WebTitleProgressBar loadingBar;

    /**
     * For matched URLs other than the redirect path, the parameter value "1" shows the navigation
     * bar, "0" hides it, and any other value is ignored. Separately, any URL the handler can
     * handle is passed to it with this activity.
     */
    final void handleUrl(String url) {
        Uri uri = Uri.parse(url);
        if (WebUrlHandler.getInstance().matches(uri)) {
            String path = uri.getPath();
            Logger.d(TAG, "handleUrl path:" + path);
            if (!TextUtils.isEmpty(path) && !path.equals("/api/app/redirect")) {
                String qudianNavigationBarShow = uri.getQueryParameter("qudianNavigationBarShow");
                Logger.d(TAG, "handleUrl qudianNavigationBarShow:" + qudianNavigationBarShow);
                if (!TextUtils.isEmpty(qudianNavigationBarShow)) {
                    if (qudianNavigationBarShow.equals("1")) {
                        setNavBarVisible(true);
                    } else if (qudianNavigationBarShow.equals("0")) {
                        setNavBarVisible(false);
                    }
                }
            }
        }
        if (WebUrlHandler.getInstance().canHandle(uri)) {
            WebUrlHandler.getInstance().handle(uri, QDWebViewActivity.this);
        }
    }

    private JavaMethods jsBridge = new JavaMethods();
    /**
     * Volatile because JavascriptInterface methods run on a WebView background thread, while
     * onPageStarted writes this on the UI thread.
     */
    private volatile boolean trustedPage;

    public class JavaMethods {
        @JavascriptInterface
        public void selectPic(String targetId, String verifiedJid) {
            if (!trustedPage) {
                return;
            }
			try {
				QDWebViewActivity.this.targetId =  Integer.parseInt(targetId);
				QDWebViewActivity.this.verifiedJid =  Integer.parseInt(verifiedJid);
			} catch (Exception e) {
				Toast.makeText(QDWebViewActivity.this, "用户信息验证失败！", Toast.LENGTH_SHORT).show();
				return;
			}
			if (CurrentUserHolder.getCurUser().jid.equals("" + QDWebViewActivity.this.verifiedJid)) {
				Intent i = new Intent(QDWebViewActivity.this, PickerAlbumActivity.class);
				startActivityForResult(i, pickRequestCode);
			}else{
				Toast.makeText(QDWebViewActivity.this, "用户信息验证失败！", Toast.LENGTH_SHORT).show();
			}
        }
    }

    /**
     * Request code for the album picker; onActivityResult matches on it.
     */
    private int pickRequestCode = 17;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked path is uploaded as image/png under targetId. The progress dialog is shown
        // after the upload starts and dismissed in both callbacks. On success, upload_url is
        // wrapped in an image body and sent to the page as JSON.
        if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    String filePath = data.getExtras().getString("path");
                    CommonRequestData commonRequestData = new CommonRequestData();
                    commonRequestData.uploadFile(targetId  + "", filePath, "image/png", new NetCallback<UploadFileMd5Result, String>() {
                        @Override
                        public void onFailed(String strMsg) {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(UploadFileMd5Result responseBean) {
                            dismissProgressDialog();
                            if (responseBean == null) {
                                return;
                            }
                            ChatImageMsgBody imageMsgBody = new ChatImageMsgBody();
                            imageMsgBody.url = responseBean.upload_url;
                            imageMsgBody.setInCache(false);
                            ModelHelper helper = new ModelHelper();
                            helper.setImageBody(imageMsgBody);
                            callWebJs(DensityUtils.json(helper));
                        }
                    }, null);
                    showProgressDialog("");
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes pause and resume on to the WebView so its page processing follows the activity
        // lifecycle.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops the engine from delivering messages to a destroyed activity
        // and its WebView.
        H5MsgEngine.getInstance().unRegisterObserver(observer);
        H5MsgEngine.getInstance().unRegisterObserver(h5MsgHandler);
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * web不翻转
     */
    public static void startUnflipped(Context context, String url) {

        Intent intent = new Intent();
        intent.setClass(context, QDWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("unflip", true);
        context.startActivity(intent);
    }

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, QDWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Opens a page with the share button hidden.
     */
    public static void startWithoutShare(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, QDWebViewActivity.class);
        intent.putExtra("enable_share", false);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public void loadPage(String url) {
        // The URL is stored even before the WebView exists, so share and copy use it; it is only
        // loaded once webView is set.
        urlBody.url = url;
        if (webView != null) {
            loadWebUrl(url);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_refresh:
                    webView.reload();
                    break;
                case R.id.btn_share:
                    Logger.i(TAG, "btn_share");
                    ShareParamsBody shareParams = new ShareParamsBody();
                    shareParams.sharekey = "others";
                    // Shares the shown title together with the stored URL.
                    shareParams.title = titleView.getText().toString();
                    shareParams.content = urlBody.url;
                    FragmentAnimUtils.addShareDialog(QDWebViewActivity.this, shareParams);
                    break;
                case R.id.actionbar_back:
                    // Same rules as onBackPressed.
                    if (justClose) {
                        QDWebViewActivity.this.finish();
                    } else if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        QDWebViewActivity.this.finish();
                    }
                    break;
                case R.id.btn_close:
                    QDWebViewActivity.this.finish();
                    break;
                case R.id.right_btn:
                {
                    if(!TextUtils.isEmpty(urlBody.url)){
                        DensityUtils.copyToClipboard(QDWebViewActivity.this, urlBody.url);
                        Toast.makeText(QDWebViewActivity.this, R.string.url_copied, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

        }
    };
}
