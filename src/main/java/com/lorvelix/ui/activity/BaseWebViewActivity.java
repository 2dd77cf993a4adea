/*
 * Shows app web pages in a WebView and lets page script call into the app through a bridge object;
 * subclasses supply reloading and navigation callbacks. onCreate registers the activity's handler
 * with H5MsgEngine and its listener with WebDispatcher, and onDestroy removes both, so messages
 * reach the activity only while it lives. URLs on the app's own redirect path are reloaded with
 * signed user, device and optional location headers. Bridge calls arrive off the UI thread, so
 * view changes and script callbacks are posted to the views rather than applied directly.
 */
package com.lorvelix.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.auth.AuthManager;
import com.lorvelix.components.common.network.CommonRequestData;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.h5.model.H5MsgEngine;
import com.lorvelix.components.h5.model.data.H5ShareData;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.group.LocationCache;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.WebTitleProgressBar;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.web.WebDispatcher;
import com.lorvelix.utils.web.WebUrlHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseWebViewActivity extends QDActivity {

    protected TextView titleView;
    protected WebTitleProgressBar progressBar;
    protected WebView webView;
    protected View shareView;

    // 当前的WebView所打开的链接信息
    protected UrlMsgBody currentUrlMsg = new UrlMsgBody();

    // 是否在点击后退按键时直接关闭当前页面
    private boolean closeOnBack = false;
    /**
     * Set to true when onDestroy starts; nothing in this class resets it.
     */
    boolean isDestory;

    /**
     * Holds whatever HTML string page script passes to showSource, unchanged.
     */
    protected String source;


    /**
     * 消息处理handler
     */
    protected WebDispatcher.DispatcherListener eventListener = new WebDispatcherListener(this);


    //最大尝试执行次数
    final int maxTries = 20;
    //延迟毫秒数
    final long delayMillis = 320;

    protected UrlMsgBody urlMsgBody;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be matched by the unregister calls in onDestroy, or the singletons would keep a
        // reference to this finished activity.
        H5MsgEngine.getInstance().registerObserver(mHandler);
        WebDispatcher.getInstance().register(eventListener);
    }

    @Override
    protected void onDestroy() {
        isDestory = true;
        H5MsgEngine.getInstance().unRegisterObserver(mHandler);
        WebDispatcher.getInstance().unregister(eventListener);
        super.onDestroy();
    }

    protected void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                webView.loadUrl("http://" + url);
            } else {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before reload so that getIntent inside reload sees the new extras rather
        // than the ones the activity was started with.
        setIntent(intent);
        reload();
    }

    protected abstract void reload();

    protected abstract void onNavStateChanged(boolean isFinal);

    protected abstract void onUrlLoaded(WebView webView, String url);

    protected abstract void onUrlChanged(String url);

    @Override
    public void onBackPressed() {
        // With closeOnBack set, the page closes whatever its history; otherwise back steps through
        // WebView history and finishes only when none is left.
        if (closeOnBack) {
            finish();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }


    /**
     * Built during field initialization with this activity passed in, and attached to the view
     * only in initWebView.
     */
    private WebViewClient viewClient = new BaseWebViewClient(this);
    protected WebChromeClient chromeClient = new BaseWebChromeClient(this);
    /**
     * The same code is checked in onActivityResult, so the picker result is told apart from other
     * results.
     */
    private int pickImageRequestCode = 17;

    /**
     * Needs a content view that contains R.id.qdweb, so subclasses call it after setContentView.
     * jsBridge is already set at this point because instance fields are initialized before any
     * method can run. Page script reaches the bridge under the name "JavaMethods".
     */
    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        webView = (WebView) findViewById(R.id.qdweb);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(viewClient);
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(jsBridge, "JavaMethods");
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        String userAgent = settings.getUserAgentString();
        // A null user agent is treated as empty, so the app suffix is still appended.
        if (userAgent == null) {
            userAgent = "";
        }
        userAgent += " FreshMateMobile/3.5.2";
        settings.setUserAgentString(userAgent);
        Logger.log(TAG, "userAgent:" + webView.getSettings().getUserAgentString());
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // No cache, so every page load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);


        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);


        settings.setDefaultTextEncodingName("UTF-8");
    }

    /**
     * The HttpURLConnection is opened but never connected here; it only carries headers so that
     * AuthManager.sign can compute a signature from them. The same headers, plus Authorization,
     * are then copied into a map, because WebView.loadUrl takes headers as a map. Every path
     * returns true, including an open or signing failure, so the caller never falls back to a
     * plain load of the URL.
     */
    protected boolean loadUrlWithAuth(WebView view, final String url) {
        URL urlObj = null;
        HttpURLConnection urlConnection = null;
        try {
            urlObj = new URL(url);
            urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(urlObj.openConnection());
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
        urlConnection.setRequestProperty("X-Qudian-Jid", CurrentUserHolder.getCurUser().jid);
        urlConnection.addRequestProperty("X-Qudian-Uuid", DensityUtils.getUuid());
        urlConnection.addRequestProperty("X-Qudian-Appver", "3.5.2");
        // Location headers are added only when lng, lat and the location text are all non-null.
        // The text is sent as Base64 of its UTF-8 bytes.
        if (LocationCache.getInstance().lng != null && LocationCache.getInstance().lat != null && LocationCache.getInstance().location != null) {
            urlConnection.addRequestProperty("X-Qudian-Lng", String.valueOf(LocationCache.getInstance().lng));
            urlConnection.addRequestProperty("X-Qudian-Lat", String.valueOf(LocationCache.getInstance().lat));
            String location = null;
            try {
                location = Base64Util.encode(LocationCache.getInstance().location.getBytes("UTF-8"));
                urlConnection.addRequestProperty("X-Qudian-Location", location);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        String sign = null;
        try {
            sign = AuthManager.sign(urlConnection, true);
        } catch (IOException e) {
            e.printStackTrace();
            return true;
        }
        Map<String, String> extHead = new HashMap<>();
        extHead.put("Authorization", "QUDIAN qudian:APP_ID:" + sign);
        // Date is read back from the connection after sign, so its value is whatever the signing
        // step left on it.
        extHead.put("Date", urlConnection.getRequestProperty("Date"));
        extHead.put("X-Qudian-Jid", urlConnection.getRequestProperty("X-Qudian-Jid"));
        extHead.put("X-Qudian-Uuid", DensityUtils.getUuid());
        extHead.put("X-Qudian-Appver", "3.5.2");

        // Repeats the location rule used for the connection, so the map and the signed request
        // carry the same location fields.
        if (LocationCache.getInstance().lng != null && LocationCache.getInstance().lat != null && LocationCache.getInstance().location != null) {
            extHead.put("X-Qudian-Lng", String.valueOf(LocationCache.getInstance().lng));
            extHead.put("X-Qudian-Lat", String.valueOf(LocationCache.getInstance().lat));
            String location = null;
            try {
                location = Base64Util.encode(LocationCache.getInstance().location.getBytes("UTF-8"));
                extHead.put("X-Qudian-Location", location);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        view.loadUrl(url, extHead);
        return true;
    }


    /**
     * Returns true only for URLs that WebUrlHandler accepts as the app's own and whose path is
     * exactly "/api/app/redirect"; these are loaded again with auth headers. The query is not part
     * of the path, so ".../api/app/redirect?to=x" still matches. Every other URL returns false and
     * is left to the normal load.
     */
    boolean handleOverrideUrl(WebView view, final String url) {
        Uri uri = Uri.parse(url);
        if (!WebUrlHandler.getInstance().matches(uri)) {
            // 不是应用自己的地址
            return false;
        }
        String path = uri.getPath();
        Logger.log(TAG, "handleOverrideUrl path:" + path);
        if (!TextUtils.isEmpty(path) && path.equals("/api/app/redirect")) {
            // 跳转链接，需要加载并签名处理
            return loadUrlWithAuth(view, url);
        }

        return false;
    }


    /**
     * Returns 0 for foreign URLs and for a missing or non-numeric navstyle parameter, since
     * Integer.parseInt throws on null and on text. "?navstyle=2" gives 2 and "?navstyle=abc" gives
     * 0.
     */
    protected int parseNavStyle(String url) {
        Uri uri = Uri.parse(url);
        if (!WebUrlHandler.getInstance().matches(uri)) {
            return 0;
        }

        String navstyleString = uri.getQueryParameter("navstyle");
        Logger.log(TAG, "handleUrl navstyle:" + navstyleString);
        int navstyle = 0;
        try {
            navstyle = Integer.parseInt(navstyleString);
        } catch (Exception e) {
            // 不处理
        }
        return navstyle;
    }


    /**
     * Empty hook that subclasses may override.
     */
    protected void onPageFinished() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result that has extras is handled. The "path" extra is uploaded
        // as image/png under picTargetId, which selectPic stored before it launched the picker,
        // and the progress dialog is shown after the upload starts.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && null != data.getExtras()) {
            String filePath = data.getExtras().getString("path");
            new CommonRequestData().uploadFile(picTargetId + "", filePath, "image/png", new WebUploadCallback(this), null);
            showProgressDialog("");
        }
    }

    /**
     * Both are written by selectPic; only picTargetId is read later, when the picker result comes
     * back.
     */
    int picTargetId;
    int callerJid;

    private BaseWebViewActivity.JavaMethods jsBridge = new JavaMethods();

    /**
     * The URL is recorded even before the WebView exists; loading waits until webView is set.
     */
    public void updateUrl(String url) {
        currentUrlMsg.url = url;
        if (webView != null) {
            loadUrl(url);
        }
    }

    public class JavaMethods {
        final BaseWebViewActivity activity = BaseWebViewActivity.this;

        @JavascriptInterface
        public void selectPic(String targetId, String jid) {
            // Both ids must parse as integers; if either fails, a toast is shown and the picker is
            // not opened.
            try {
                picTargetId = Integer.parseInt(targetId);
                callerJid = Integer.parseInt(jid);
            } catch (Exception e) {
                Toast.makeText(BaseWebViewActivity.this, "用户信息验证失败！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The parsed jid is turned back into text for the comparison, so "0123" becomes "123"
            // and would not match a stored "0123".
            if (CurrentUserHolder.getCurUser().jid.equals("" + callerJid)) {
                Intent intent = new Intent(BaseWebViewActivity.this, PickerAlbumActivity.class);
                startActivityForResult(intent, pickImageRequestCode);
            } else {
                Toast.makeText(BaseWebViewActivity.this, "用户信息验证失败！", Toast.LENGTH_SHORT).show();
            }
        }

        @JavascriptInterface
        public void showSource(String html) {
            source = html;
        }

        /**
         * android获取 qdShareData 对象数据。
         *
         * @param json
         */
        @JavascriptInterface
        public void getQdShareData(String json) {
            // The share button is shown only when the JSON parses and navibtntype is 1. The parsed
            // data is kept as the view's tag for later use. Empty JSON, malformed JSON, a null
            // parse or any other type clears the tag and hides the button.
            Logger.log(TAG, "getQdShareData:" + json);
            H5ShareData shareData = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    Gson gson = new Gson();
                    shareData = NBSGsonInstrumentation.fromJson(gson, json, H5ShareData.class);
                } catch (JsonSyntaxException e) {
                    //不处理
                }
                if (shareData != null) {
                    Logger.log(TAG, "shareData.navibtntype:" + shareData.navibtntype);
                    if (shareData.navibtntype == 1) {//详情中拿到 分享数据显示 分享按钮
                        Logger.log(TAG, "setTag:shareData.sharetitle:" + shareData.sharetitle);
                        shareView.setTag(shareData);
                        // Visibility changes are posted because this runs off the UI thread; the
                        // tag is set directly.
                        shareView.post(new Runnable() {
                            @Override
                            public void run() {
                                shareView.setVisibility(View.VISIBLE);
                            }
                        });
                        // Returning here skips the hide branch below.
                        return;
                    }
                }
            }
            shareView.setTag(null);
            shareView.post(new Runnable() {
                @Override
                public void run() {
                    shareView.setVisibility(View.GONE);
                }
            });

        }

        @JavascriptInterface
        public void getPlayInfosFromH5(int direction, String infos) {
            Logger.log(TAG, "getPlayInfosFromH5:direct:" + direction + " infos:" + infos);
            // Passes direction and infos on unchanged as a RESPONSE message.
            WebDispatcher.getInstance().dispatch(WebDispatcher.MessageType.RESPONSE, direction, infos);
        }

        /**
         * 应用将本地信息传递到H5页面
         *
         * @param key 标识
         * @param js  JS回调
         */
        @JavascriptInterface
        public void getLocalDataByApp(String key, final String js) {
            Logger.log(TAG, "getDataByApp:key:" + key);
            // Any key other than "userinfo" (matched case-insensitively) sends an empty object
            // "{}" to the callback.
            String info = "{}";
            if (!TextUtils.isEmpty(key) && "userinfo".equals(key.toLowerCase())) {
                ComponentUserInfo userInfo = new ComponentUserInfo();
                // Without current user info, an empty ComponentUserInfo is sent; serializeNulls
                // keeps its fields in the JSON as null, so the page still sees every key.
                if (CurrentUserHolder.getCurUserInfo() != null) {
                    userInfo.jid = CurrentUserHolder.getCurUserInfo().jid;
                    userInfo.gender = CurrentUserHolder.getCurUserInfo().gender;
                    userInfo.birthday = CurrentUserHolder.getCurUserInfo().birthday;
                    userInfo.nickname = CurrentUserHolder.getCurUserInfo().nickname;
                    userInfo.avatar = CurrentUserHolder.getCurUserInfo().avatar;
                    userInfo.relationship = CurrentUserHolder.getCurUserInfo().relationship;
                    userInfo.living_at = CurrentUserHolder.getCurUserInfo().living_at;
                    userInfo.school = CurrentUserHolder.getCurUserInfo().school;
                    userInfo.schoolId = String.valueOf(CurrentUserHolder.getCurUserInfo().school_id);
                    userInfo.status = CurrentUserHolder.getCurUserInfo()._status;
                    userInfo.score = String.valueOf(CurrentUserHolder.getCurUserInfo().score);
                    userInfo.pref_message = String.valueOf(CurrentUserHolder.getCurUserInfo().pref_message);
                    userInfo.pref_story_comment = String.valueOf(CurrentUserHolder.getCurUserInfo().pref_story_comment);
                    userInfo.pref_story_view = String.valueOf(CurrentUserHolder.getCurUserInfo().pref_story_view);
                    userInfo.pref_story_stranger = String.valueOf(CurrentUserHolder.getCurUserInfo().pref_story_stranger);
                    userInfo.capture_count = String.valueOf(CurrentUserHolder.getCurUserInfo().capture_count);
                }

                Gson gson = new GsonBuilder().serializeNulls().create();
                info = NBSGsonInstrumentation.toJson(gson, userInfo);
            }

            // The callback name is inserted as given, so js "onInfo" produces
            // "javascript:onInfo({...})".
            final String jsCall = "javascript:" + js + "(" + info + ")";
            if (null != webView) {
                // Posted because WebView methods must be called on the UI thread. The page URL is
                // checked when the runnable runs, so if the view has moved to a page WebUrlHandler
                // does not accept, nothing is sent.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        String pageUrl = webView.getUrl();
                        if (pageUrl == null || !WebUrlHandler.getInstance().matches(Uri.parse(pageUrl))) {
                            return;
                        }
                        webView.loadUrl(jsCall);
                    }
                });
            }

        }

        @JavascriptInterface
        public void requestDataByApp(final String key, final String param, final String callback, String status) {
            Logger.log(TAG, "requestDataByApp:method:" + key);
            // Empty keys are ignored; otherwise key, param and callback go to doH5Method, and
            // status goes to the listener together with this bridge.
            if (!TextUtils.isEmpty(key)) {
                CommonRequestData commonRequestData = new CommonRequestData();
                commonRequestData.doH5Method(key, param, callback, new JsRequestListener(this, status));
            }
        }

    }

    Dialog dialog;

    public void showTransitDialog(String iconurl, String jumpurl, String title, String content) {
        Logger.log(TAG, "showTransitDialog:url:" + jumpurl);
        // The arguments reach ShareUrlTask in a different order from the parameters: jump URL,
        // title, icon URL, content.
        final ShareUrlTask task = new ShareUrlTask(this, jumpurl, title, iconurl, content);
        task.start();
    }

    @Override
    public void showProgressDialog(String content) {
        super.showProgressDialog(content);
        // Sets the dim behind the dialog to 0 so the page stays undimmed; the checks cover a
        // dialog or window that does not exist yet.
        if(mProgressDialog!=null&&mProgressDialog.getWindow()!=null){
            mProgressDialog.getWindow().setDimAmount(0);
        }
    }

    protected Runnable dismissTask = new ProgressDismissRunnable(this);

    @Override
    public void dismissProgressDialog() {
        // Removes any pending dismissTask first, so a dismiss scheduled earlier through
        // UiThreadHelper does not run again after this one.
        UiThreadHelper.removeCallbacks(dismissTask);
        super.dismissProgressDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pauses and resumes the WebView with the activity. The null check covers subclasses that
        // have not run initWebView yet.
        if (webView != null) webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }
}
