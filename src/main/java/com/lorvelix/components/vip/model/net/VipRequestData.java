/*
 * Sends a VipPublishData to the RedMsgApi publish endpoint and reports the outcome to a
 * NetCallback typed as Void and String.
 */
package com.lorvelix.components.vip.model.net;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.vip.model.VipPublishData;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.RedMsgApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class VipRequestData extends BaseRequest {
    private RedMsgApi mAPIService = RestUtility.create2(ServerUrls.getModUrl(), RedMsgApi.class);

    public void publishAllFans(VipPublishData vipPublishData, final NetCallback<Void, String> listener) {
        Call<ResponseBody> call = mAPIService.publishRedMsg(vipPublishData);
        // The listener is registered on this request before HttpExecutor receives it, so a reply
        // that comes back through this request is routed to the caller's callback.
        setOnNetworkListener(new CommonNetWorkListener(listener, Void.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }
}
