/*
 * Posts a generic statistics record to the IM delivery endpoint. The fields go under the
 * positional keys v1 to v7. The body is encrypted with the default protocol key, which is also set
 * as the request's key so the reply is decrypted the same way. The outcome goes to the given
 * listener.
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
 * Description : 万能统计
 */

public class StatRequest extends BaseRequest{
    private ApiService.DeliveryApi api = RestUtility.createWithOptions(ServerUrls.getImUrl(),
            ApiService.DeliveryApi.class, -1L, false);

    public void submitStat(int type,String v3,String v1,String v4,boolean v7,NetworkListener taskListener){
        setRc4Key(Protocol.getDefaultKey());
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("v1",v1);
            jsonBody.put("v2",type);
            // v3 and v4 are left out of the body entirely when null, rather than sent as null.
            if (v3 != null) {
                jsonBody.put("v3",v3);
            }
            if (v4 != null) {
                jsonBody.put("v4",v4);
            }
            jsonBody.put("v5","android");
            jsonBody.put("v6","android");
            // The boolean is sent as a number, so true becomes "v7":1 and false becomes "v7":0.
            jsonBody.put("v7",v7?1:0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] temp = CipherUtil.encrypt((!(jsonBody instanceof JSONObject) ? jsonBody.toString()
                : NBSJSONObjectInstrumentation.toString(jsonBody)).getBytes(),Protocol.getDefaultKey());
        RequestBody entity = RequestBody.create(MediaType.parse("application/json"), temp);
        Call<ResponseBody> call = api.sendDelivery("android", "android", "3.5.2",
                Protocol.getPVersion(), entity);
        setOnNetworkListener(taskListener);
        HttpExecutor.getInstance().execute(this, call);
    }

}
