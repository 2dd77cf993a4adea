package com.lorvelix.manager;

import android.text.TextUtils;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.network.http.data.OAuthRequester;

import org.json.JSONObject;

/**
 * Signs a partner page in with the user's account: the auth server (intra/authorize) answers a
 * client's request with a code, handed to the partner through its redirect address.
 */
public class IntraAuthManager {

    public interface UdcTokenResponseListener {
        void onGetTokenSuccess(String url);

        void onFailure(Throwable throwable, int errorNo, String strMsg);
    }

    private static final IntraAuthManager INSTANCE = new IntraAuthManager();

    public static IntraAuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * On success the listener gets the redirect address with the code added as "code".
     */
    public void requestToken(String clientId, String clientSecret, final String redirectUri,
                             final UdcTokenResponseListener listener) {
        new OAuthRequester().authorize(clientId, clientSecret, redirectUri, new NetworkListener() {
            @Override
            public void onRequestDone(BaseRequest request) {
                JSONObject data = request.getJsonData();
                String code = data == null ? null : data.optString("code");
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(redirectUri)) {
                    listener.onFailure(null, request.getErrorCode(), "no code");
                } else {
                    listener.onGetTokenSuccess(redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code);
                }
            }

            @Override
            public void onRequestError(BaseRequest request) {
                listener.onFailure(null, request.getErrorCode(), request.getErrorMsg());
            }
        });
    }
}
