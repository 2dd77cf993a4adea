/*
 * Queries the IM service for a user's fan list or fan count. Both methods set the default protocol
 * key, build a JSON body, encrypt it with that key and post it under an application/json type.
 * BaseRequest then decrypts the reply with the same key. CommonNetWorkListener maps replies to
 * FansResult.
 */
package com.lorvelix.network.http.data;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.network.http.data.result.FansResult;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.protocol.codec.CipherUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Description : 取关注
 */

public class FansRequest extends BaseRequest {
    private ApiService.FansApi api = RestUtility.create(ServerUrls.getImUrl(),
            ApiService.FansApi.class);

    /**
     * start_id is sent as read_max_id and count as get_value. The method returns true whatever the
     * outcome, which arrives later through netCallback.
     */
    public boolean fetchFans(String jid, int start_id, int count, NetCallback<FansResult, String> netCallback) {
        //默认RC4密钥
        setRc4Key(Protocol.getDefaultKey());
        //设置请求参数体
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("jid", jid);
            jsonBody.put("read_max_id", start_id);
            jsonBody.put("get_value", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] temp = CipherUtil.encrypt((!(jsonBody instanceof JSONObject) ? jsonBody.toString()
                : NBSJSONObjectInstrumentation.toString(jsonBody)).getBytes(), Protocol.getDefaultKey());
        RequestBody entity = RequestBody.create(MediaType.parse("application/json"), temp);
        // Unlike the conversation and stat requests, no protocol version argument is passed.
        Call<ResponseBody> call = api.sendFans("android", "android", "3.5.2",
                entity);
        setOnNetworkListener(new CommonNetWorkListener(netCallback, FansResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return true;
    }

    /**
     * Sends only the jid to the count endpoint and returns the same Call passed to HttpExecutor,
     * giving the caller a handle to it. The result still arrives through netCallback.
     */
    public Call<?> fetchFansCall(String jid, NetCallback<FansResult, String> netCallback) {
        setRc4Key(Protocol.getDefaultKey());
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("jid", jid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] temp = CipherUtil.encrypt((!(jsonBody instanceof JSONObject) ? jsonBody.toString()
                : NBSJSONObjectInstrumentation.toString(jsonBody)).getBytes(), Protocol.getDefaultKey());
        RequestBody entity = RequestBody.create(MediaType.parse("application/json"), temp);
        Call<ResponseBody> call = api.countFans("android", "android", "3.5.2",
                entity);
        setOnNetworkListener(new CommonNetWorkListener(netCallback, FansResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }
}
