/*
 * Reads, sets and clears the chat background of a user or group conversation on the members
 * service. Each method chooses between a jid and a groupid parameter from isUser, sets the
 * listener and passes the call to HttpExecutor with this request. No RC4 key is set, so the base
 * class parses replies as plain JSON.
 */
package com.lorvelix.network.http.data;

import okhttp3.ResponseBody;

import com.lorvelix.components.common.network.BooleanNetWorkListener;
import com.lorvelix.components.common.network.CommonNetWorkListener;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.network.http.data.result.ChatBgResult;
import com.lorvelix.qdapp.ServerUrls;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Description : 聊天背景
 */

public class ChatBgRequest extends BaseRequest {
    /**
     * Built once for each instance, when the object is created.
     */
    private ApiService.BackgroundApi api = RestUtility.create(ServerUrls.getMembersUrl(),
            ApiService.BackgroundApi.class);

    /**
     * isUser must be non-null because it is unboxed. Results are mapped to ChatBgResult by
     * CommonNetWorkListener.
     */
    public void fetchChatBg(String jid, Boolean isUser, NetCallback<ChatBgResult, String> netCallback) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        if(isUser) {
            params.put("to_jid", jid);
        }else{
            params.put("to_groupid", jid);
        }
        Call<ResponseBody> call = api.getBackground(params);
        setOnNetworkListener(new CommonNetWorkListener(netCallback, ChatBgResult.class, String.class));
        HttpExecutor.getInstance().execute(this, call);
    }

    public void uploadChatBg(String jid, Boolean isUser, String bgPath, NetworkListener networkListener){
        // The body is sent as a plain JSON string, unlike the encrypted bodies of the IM-service
        // requests.
        JSONObject jsonObject=new JSONObject();
        try {
            if(isUser) {
                jsonObject.put("to_jid", jid);
            }else {
                jsonObject.put("to_groupid", jid);
            }
            jsonObject.put("bg", bgPath);
        }catch (JSONException e){
            e.printStackTrace();
        }
        Call<ResponseBody> call=api.postBackground(!(jsonObject instanceof JSONObject) ? jsonObject.toString()
                : NBSJSONObjectInstrumentation.toString(jsonObject));
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    public void fetchChatBgFlag(String jid, Boolean isUser, NetCallback<Boolean,String> netCallback){
        // For a user the jid fills the first argument and the second is null; for a group it is
        // the reverse. BooleanNetWorkListener reduces the outcome to a Boolean.
        Call<ResponseBody> call=isUser?api.deleteBackground(jid,null):api.deleteBackground(null,jid);
        setOnNetworkListener(new BooleanNetWorkListener(netCallback));
        HttpExecutor.getInstance().execute(this, call);
    }
}
