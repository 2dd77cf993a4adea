/*
 * Checks text for keywords on the audit server and passes the response to the caller's listener.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class AccountRequester extends BaseRequest {

    private ApiService.CensorApi api;

    public AccountRequester() {
        api = RestUtility.createWithOptions(ServerUrls.getAuditUrl(), ApiService.CensorApi.class, -1L, false);
    }

    public void checkKeywords(String text, NetworkListener networkListener) {
        Call<ResponseBody> call = api.checkKeywords(text);
        // The listener is stored on this instance first, and then the instance itself goes to the
        // executor together with the call. The -1L and false options in the constructor are passed
        // to RestUtility as given.
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }
}
