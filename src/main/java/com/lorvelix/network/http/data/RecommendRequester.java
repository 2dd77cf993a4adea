/*
 * Loads recommended users from the mod server and delivers them, parsed as RecommendResult, to a
 * NetCallback.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.network.http.data.result.RecommendResult;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class RecommendRequester extends BaseRequest {

    private ApiService.RecommendUserApi api;

    public RecommendRequester() {
        api = RestUtility.create(ServerUrls.getModUrl(), ApiService.RecommendUserApi.class);
    }

    public void loadRecommendations(NetCallback<RecommendResult, String> callback) {
        Call<ResponseBody> call = api.getRecommendUsers();
        // CommonNetWorkListener receives the result class and String as the error type. After the
        // listener is set, this instance is handed to the executor together with the call.
        super.setOnNetworkListener(new CommonNetWorkListener(callback, RecommendResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }
}
