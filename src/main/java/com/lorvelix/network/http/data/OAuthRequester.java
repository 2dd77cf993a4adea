/*
 * Starts an authorization request against the auth server and returns its Call to the caller.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.qdapp.ServerUrls;

import java.util.LinkedHashMap;

import retrofit2.Call;

public class OAuthRequester extends BaseRequest {

    private ApiService.AuthorizeApi api;

    public Call<?> authorize(String client_id, String client_Key, String redirect_uri, NetworkListener networkListener) {
        // The API is rebuilt on every call because the client id and key are passed into
        // createSigned. The key goes only there and not into the query map.
        api = RestUtility.createSigned(ServerUrls.getAuthUrl(), ApiService.AuthorizeApi.class, new String[]{client_id, client_Key});
        // LinkedHashMap keeps client_id ahead of redirect_uri in iteration order.
        LinkedHashMap<String, String> obj = new LinkedHashMap<String, String>();
        obj.put("client_id", client_id);
        obj.put("redirect_uri", redirect_uri);
        super.setIsSDKAuth(true);
        Call<ResponseBody> call = api.authorize(obj);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }
}
