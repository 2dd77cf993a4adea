/*
 * Lazily created singleton that manages WeChat login tokens and builds the WeChat, Weibo and QQ
 * SDK objects on first use. ensureWxToken answers at once from the stored token, refreshes it, or
 * sends an authorization request whose reply arrives through onWxResponse and leads to a token
 * request. handleWxToken stores or removes the token in ComponentCache and calls the single
 * pending callback held in wxTokenCallback before clearing it. getWxTokenState chooses among these
 * paths from the token's age, its refresh age and the app version it was saved under.
 */
package com.lorvelix.model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.WeChatRequester;
import com.lorvelix.network.http.data.result.WXTokenInfo;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.ErrorReporter;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareLoginManager {
    private static volatile ShareLoginManager instance;
    private IWXAPI wxApi;
    private IWeiboShareAPI weiboApi;
    private Tencent tencentApi;

    public static ShareLoginManager getInstance() {
        if (instance == null)
            synchronized (ShareLoginManager.class) {
                if (instance == null)
                    instance = new ShareLoginManager();
            }

        return instance;
    }

    private String appVersion = "3.5.2";

    /**
     * appVersion takes the installed versionName, and the default stays if the package lookup
     * fails. getWxTokenState compares it with the version saved in the token.
     */
    private ShareLoginManager() {
        try {
            PackageInfo info = QDApplication.getAppContext().getPackageManager().getPackageInfo(QDApplication.getAppContext().getPackageName(), 0);
            appVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "3.5.2";
            e.printStackTrace();
        }
    }

    WXUserInfo wxUserInfo;
    WXTokenInfo wxToken;
    WeChatRequester wxTokenRequest;
    NetCallback<WXTokenInfo, String> wxTokenCallback;


    /**
     * Only a SendAuth reply with errCode 0 goes on to an access-token request built from its
     * token, leaving wxTokenCallback for the token result. Any other reply fails the pending
     * callback with null and clears it.
     */
    public void onWxResponse(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            SendAuth.Resp req = (SendAuth.Resp) resp;
            if (req.errCode == 0) {
                wxTokenRequest = new WeChatRequester();
                wxTokenRequest.getAccessToken(req.token, new WXTokenCallback(this));
            } else {
                if (wxTokenCallback != null) {
                    wxTokenCallback.onFailed(null);
                }
                Log.i("ssssss","null--getWXToken");
                wxTokenCallback = null;
            }
        } else {
            if (wxTokenCallback != null) {
                wxTokenCallback.onFailed(null);
            }
            Log.i("ssssss","null--getWXToken");
            wxTokenCallback = null;
        }
    }

    // Also reached from the token request callbacks.
    void handleWxToken(WXTokenInfo wxTokenInfo) {
        // A null result or an empty unionId counts as failure: the token is removed from both
        // memory and ComponentCache before the pending callback is failed.
        if (wxTokenInfo == null || TextUtils.isEmpty(wxTokenInfo.unionId)) {
            //获取失败 也需要删除缓存
            ComponentCache.getInstance().removeObject(WXTokenInfo.class);
            wxToken = null;
            if (wxTokenCallback != null) {
                wxTokenCallback.onFailed("request openid failed!");
            }
            Log.i("ssssss","null--removeCache");
            wxTokenCallback = null;
        } else {
            // refreshTokenTime is reset only when there was no token or the refresh token changed,
            // so the 25-day check in getWxTokenState measures from when this refresh token first
            // arrived.
            if (wxToken == null || !wxToken.refreshToken.equals(wxTokenInfo.refreshToken)) {
                wxTokenInfo.refreshTokenTime = System.currentTimeMillis();
            }
            wxToken = wxTokenInfo;
            // updateTime starts the expiresIn window, and versionName ties the saved token to the
            // running app version.
            wxToken.updateTime = System.currentTimeMillis();
            wxToken.versionName = appVersion;
            ComponentCache.getInstance().saveObject(wxToken);
            if (wxTokenCallback != null) {
                wxTokenCallback.onSuccess(wxTokenInfo);
            }
            Log.i("ssssss","null--handleResult");

            wxTokenCallback = null;
        }
    }


    public void requestWxOpenId(NetCallback<String, String> callback) {
        ensureWxToken(new UnionIdCallback(this, callback));
    }

    /**
     * State 1 answers synchronously on the caller's thread; states 0 and 2 keep the callback and
     * answer once the authorization or refresh reply arrives.
     */
    public void ensureWxToken(NetCallback<WXTokenInfo, String> callback) {
        switch (getWxTokenState()) {
            case 0:
                //token不可用
                sendWxAuthRequest(callback);
                break;
            case 1:
                //token有效
                callback.onSuccess(wxToken);
                break;
            case 2:
                wxTokenRequest = new WeChatRequester();
                // Only one pending callback is held, and this assignment replaces any earlier one.
                wxTokenCallback = callback;
                //token过期 可刷新
                wxTokenRequest.refreshAccessToken(wxToken.refreshToken, new WxTokenRefreshCallback(this));
                break;
        }
    }

    /**
     * User info is read from ComponentCache once and then kept in memory. It is returned directly
     * only in token state 1; otherwise the request goes through ensureWxToken wrapped in
     * WxTokenLoader.
     */
    public void getWxUserInfo(NetCallback<WXUserInfo, String> callback) {
        if (wxUserInfo == null) {
            wxUserInfo = ComponentCache.getInstance().loadObject(WXUserInfo.class);
        }

        if (getWxTokenState() != 1 || wxUserInfo == null) {
            //token不可用
            //重新鉴权
            ensureWxToken(new WxTokenLoader(this,callback));
        } else {
            if (callback != null) {
                callback.onSuccess(wxUserInfo);
            }

        }
    }

    /**
     * Without an API object the callback fails at once with null. Otherwise it becomes the pending
     * callback before the request is sent, so onWxResponse can find it.
     */
    private void sendWxAuthRequest(NetCallback<WXTokenInfo, String> callback) {
        IWXAPI api = getWxApi();
        if (api == null) {
            if (callback != null) {
                callback.onFailed(null);
            }
            return;
        }
        wxTokenCallback = callback;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "qd_fun_token";
        api.sendReq(req);
    }

    /**
     * With the token gone from memory and ComponentCache, the next getWxTokenState call returns 0.
     */
    public void clearWxToken() {
        wxToken = null;
        ComponentCache.getInstance().removeObject(WXTokenInfo.class);
    }

    /**
     * Codes are 0 for authorize again, 1 for usable and 2 for expired but refreshable. With
     * expiresIn 7200 and updateTime 7200 seconds ago, d is 7200 and the result is 2; expiry is
     * checked first, so an expired token returns 2 whatever its refresh age.
     */
    public int getWxTokenState() {
        if (wxToken == null) {
            wxToken = ComponentCache.getInstance().loadObject(WXTokenInfo.class);
        }
        if (wxToken == null) {
            return 0;
        } else {
            long c = System.currentTimeMillis();
            long d = (c - wxToken.updateTime) / 1000;
            if (d >= wxToken.expiresIn) {
                //过期
                return 2;
            } else {
                // Counts whole days, truncated: 25 days and 23 hours gives 25 and passes, while 26
                // days forces a new authorization.
                if ((c - wxToken.refreshTokenTime) / 1000 / 3600 / 24 > 25) {
                    //重新鉴权
                    return 0;
                }
                if (!appVersion.equals(wxToken.versionName)) {
                    //版本升级 重新鉴权
                    return 0;
                }

                //可用
                return 1;
            }

        }
    }


    /**
     * If creation throws, the error is reported, wxApi stays null, and the next call tries again.
     */
    public IWXAPI getWxApi() {
        if (wxApi == null) {
            try {
                wxApi = WXAPIFactory.createWXAPI(QDApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            } catch (Exception e) {
                ErrorReporter.report("getWXAPI-" + e.getMessage());
            }
        }
        return wxApi;
    }

    public IWeiboShareAPI getWeiboApi() {
        if (weiboApi == null) {
            weiboApi = WeiboShareSDK.createWeiboAPI(QDApplication.getAppContext(), "YOUR_WEIBO_APP_KEY");
            weiboApi.registerApp();
        }

        return weiboApi;
    }

    public Tencent getTencentApi() {
        if (tencentApi == null) {
            tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", QDApplication.getAppContext());
        }

        return tencentApi;
    }
}
