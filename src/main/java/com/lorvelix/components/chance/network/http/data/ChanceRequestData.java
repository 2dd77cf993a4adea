/*
 * Client for the radar calls of the chance component, built on a Retrofit RadarApi service created
 * once per instance against ServerUrls.getModUrl(). Every method takes the same three steps: build
 * a Call (two of them with a JSON body), install on this request a listener that turns the reply
 * into the caller's NetCallback, then hand this request and the Call to the shared HttpExecutor.
 * The listener is always set before execute, because the executor receives this object and reads
 * the listener from it. Typed replies go through CommonNetWorkListener with a response class;
 * yes/no replies go through BooleanNetWorkListener.
 */
package com.lorvelix.components.chance.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.chance.db.entity.Friend;
import com.lorvelix.components.chance.network.http.data.response.FriendListResponse;
import com.lorvelix.components.chance.network.http.data.response.FriendlyResponse;
import com.lorvelix.components.chance.network.http.data.response.MatchFriendResponse;
import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.StoryApi;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.ServerUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;

public class ChanceRequestData extends BaseRequest {

    /**
     * Built in the constructor and reused by every call made through this instance.
     */
    private StoryApi.RadarApi mAPIService;

    public ChanceRequestData() {
        mAPIService = RestUtility.create2(ServerUrls.getModUrl(), StoryApi.RadarApi.class);
    }

    /**
     * Coordinates are put as strings, so lng "121.4" and lat "31.2" give the body
     * {"lng":"121.4","lat":"31.2"}.
     */
    public void matchFriend(String lng, String lat, NetCallback<MatchFriendResponse, String> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("lng", lng);
            object.put("lat", lat);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Call<ResponseBody> apiResponseCall = mAPIService.matchRadar(object.toString());

        CommonNetWorkListener commonNetWorkListener = new CommonNetWorkListener(callback,
                MatchFriendResponse.class, String.class);
        this.setOnNetworkListener(commonNetWorkListener);

        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    /**
     * match_id is handed to familiarityRadar apart from the body; sendnum is put as a number, so 3
     * gives {"sendnum":3}.
     */
    public void updateFamiliarity(String match_id, int sendnum, NetCallback<FriendlyResponse, String> callback) {
        JSONObject object = new JSONObject();
        try {
            object.put("sendnum", sendnum);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Call<ResponseBody> apiResponseCall = mAPIService.familiarityRadar(match_id, object.toString());

        CommonNetWorkListener commonNetWorkListener = new CommonNetWorkListener(callback,
                FriendlyResponse.class, String.class);
        this.setOnNetworkListener(commonNetWorkListener);

        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    /**
     * No body here or in getMatchInfo: the id is passed to the API method as it is.
     */
    public void completeTip(String jid, NetCallback<FriendlyResponse, String> callback) {
        Call<ResponseBody> apiResponseCall = mAPIService.completeHintRadar(jid);

        CommonNetWorkListener commonNetWorkListener = new CommonNetWorkListener(callback,
                FriendlyResponse.class, String.class);
        this.setOnNetworkListener(commonNetWorkListener);

        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    public void getMatchInfo(String matchId, NetCallback<MatchFriendResponse, String> callback) {
        Call<ResponseBody> apiResponseCall = mAPIService.getRadarMatch(matchId);

        CommonNetWorkListener commonNetWorkListener = new CommonNetWorkListener(callback,
                MatchFriendResponse.class, String.class);
        this.setOnNetworkListener(commonNetWorkListener);

        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    /**
     * The radar friends kept by the server; the callback gets their list.
     */
    public void getFriends(final NetCallback<ArrayList<Friend>, String> callback) {
        Call<ResponseBody> apiResponseCall = mAPIService.getRadarFriends();
        // The caller wants the bare list, so an adapter callback parses FriendListResponse and
        // passes on response.list as it stands, null included; failures are forwarded unchanged.
        this.setOnNetworkListener(new CommonNetWorkListener(new NetCallback<FriendListResponse, String>() {
            @Override
            public void onSuccess(FriendListResponse response) {
                callback.onSuccess(response.list);
            }

            @Override
            public void onFailed(String error) {
                callback.onFailed(error);
            }
        }, FriendListResponse.class, String.class));
        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    /**
     * deleteFriend, agreeInvite and refuseInvite share one shape: the jid goes to the API method
     * and BooleanNetWorkListener drives the Boolean callback.
     */
    public void deleteFriend(String jid, NetCallback<Boolean, String> callback) {
        Call<ResponseBody> apiResponseCall = mAPIService.deleteRadarFriend(jid);
        this.setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    public void agreeInvite(String jid, NetCallback<Boolean, String> callback) {
        Call<ResponseBody> apiResponseCall = mAPIService.agreeRadarInvite(jid);
        this.setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

    public void refuseInvite(String jid, NetCallback<Boolean, String> callback) {
        Call<ResponseBody> apiResponseCall = mAPIService.refuseRadarInvite(jid);
        this.setOnNetworkListener(new BooleanNetWorkListener(callback));
        HttpExecutor.getInstance().execute(this, apiResponseCall);
    }

}
