/*
 * Sends a "cp" operation to the IM service as an RC4-encrypted JSON body. submitOp first sets the
 * default protocol key as the request's key, so BaseRequest decrypts the reply with the same key.
 * It then builds, encrypts and posts the body and dispatches the call through HttpExecutor with
 * the given listener.
 */
package com.lorvelix.network.http.data;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.protocol.codec.CipherUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Description : 会话
 */

public class ConversationRequest extends BaseRequest{

    private ApiService.CpApi api = RestUtility.createWithOptions(ServerUrls.getImUrl(),
            ApiService.CpApi.class, -1L, false);

    public void submitOp(String ujid, String ojid, int area, int type, JSONObject cont, NetworkListener taskListener) {
        setRc4Key(Protocol.getDefaultKey());
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("ujid", ujid);
            jsonBody.put("op", "cp");
            if (ojid != null) {
                jsonBody.put("ojid", ojid);
            }
            jsonBody.put("area", area);
            jsonBody.put("type", type);
            // cont is embedded as a serialized string, not a nested object, so the server receives
            // it as quoted JSON text.
            if (cont != null) {
                jsonBody.put("cont", !(cont instanceof JSONObject) ? cont.toString()
                        : NBSJSONObjectInstrumentation.toString(cont));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] temp = CipherUtil.encrypt((!(jsonBody instanceof JSONObject) ? jsonBody.toString()
                : NBSJSONObjectInstrumentation.toString(jsonBody)).getBytes(), Protocol.getDefaultKey());
        // The ciphertext bytes go out under an application/json media type.
        RequestBody entity = RequestBody.create(MediaType.parse("application/json"), temp);
        // Fixed client strings and the protocol version are passed alongside the body.
        Call<ResponseBody> call = api.sendCp("android", "android", "3.5.2",
                Protocol.getPVersion(), entity);
        setOnNetworkListener(taskListener);
        HttpExecutor.getInstance().execute(this, call);
    }
}
