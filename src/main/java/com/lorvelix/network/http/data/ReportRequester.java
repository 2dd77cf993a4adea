/*
 * Sends a pay-order request to the IM server as a JSON object encrypted with the default protocol
 * key. The response goes to the caller's listener through the shared executor.
 */
package com.lorvelix.network.http.data;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.protocol.codec.CipherUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class ReportRequester extends BaseRequest {

    private ApiService.PayApi api;

    public ReportRequester() {
        api = RestUtility.createWithOptions(ServerUrls.getImUrl(), ApiService.PayApi.class, -1, false);
    }

    public void payOrder(String ujid, int op, String countryCode, NetworkListener networkListener) {
        // The default key is set on this request on each call, before the body is built.
        setRc4Key(Protocol.getDefaultKey());
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            obj.put("op", op);
            obj.put("country_code", countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        // Besides the three fixed client strings, this endpoint also receives
        // Protocol.getPVersion(). op and country_code are passed through exactly as the caller
        // gives them.
        Call<ResponseBody> call = api.payOrder("android", "android", "3.5.2", Protocol.getPVersion(), request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }


}
