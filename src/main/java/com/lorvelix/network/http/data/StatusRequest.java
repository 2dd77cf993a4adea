/*
 * requestStatus sends the uid to the avatar API's deleteAvatar endpoint on the members service. It
 * reports success or failure as a Boolean through BooleanNetWorkListener.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

/**
 * Description : 用户状态
 */

public class StatusRequest extends BaseRequest {
    /**
     * Created for each instance. No RC4 key is set, so the reply is read as plain JSON.
     */
    private ApiService.AvatarApi api = RestUtility.create(ServerUrls.getMembersUrl(),
            ApiService.AvatarApi.class);

    public void requestStatus(int uid, NetCallback<Boolean, String> netCallback) {
        Call<ResponseBody> call = api.deleteAvatar(uid);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }
}
