/*
 * Requests the friend score list from the members server and delivers the parsed result through a
 * NetCallback.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.ScoreApi;
import com.lorvelix.network.http.data.result.FriendScoreResult;
import com.lorvelix.qdapp.ServerUrls;

import retrofit2.Call;

public class FriendScoreRequest extends BaseRequest {
    private ScoreApi api = RestUtility.create2(ServerUrls.getMembersUrl(), ScoreApi.class);

    public void getFriendScore(NetCallback<FriendScoreResult,String> nc){
        Call<ResponseBody> call = api.getScoreFriends();
        // Wraps nc with FriendScoreResult.class and String.class, matching the callback's two type
        // parameters, before the call is queued.
        setOnNetworkListener(new CommonNetWorkListener(nc
                , FriendScoreResult.class,String.class));
        HttpExecutor.getInstance().execute(this,call);
    }
}
