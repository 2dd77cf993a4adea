/*
 * Builds the friends-status call from a StatusApi for the members server. It wraps the caller's
 * callback in a CommonNetWorkListener typed for StatusResult and String errors, then hands this
 * request and its call to HttpExecutor.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.StatusApi;
import com.lorvelix.network.http.data.result.StatusResult;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

/**
 * Asks the members server for the buddies' status texts (api/status/?friends).
 */
public class FriendStatusRequest extends BaseRequest {
    private StatusApi api = RestUtility.create2(ServerUrls.getMembersUrl(), StatusApi.class);

    public void getStatus(NetCallback<StatusResult, String> nc) {
        Call <ResponseBody> call = api.getStatusFriends();
        // The listener is attached before execute, so it is in place even when the call is held
        // back and run later by HttpRequestManager.
        this.setOnNetworkListener(new CommonNetWorkListener<>(nc, StatusResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

}
