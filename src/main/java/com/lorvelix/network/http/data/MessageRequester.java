/*
 * Sends mass-message requests to the IM server. Each method sets the default key on this request
 * and builds a flat JSON object from its arguments. It then encrypts the object's bytes with the
 * default protocol key and posts them as an application/json body with three fixed client strings.
 * The listener is stored before this instance and the call go to the shared executor. sendMessage
 * and sendMassMessage both post to the sendMassMessage endpoint and differ only in the fields they
 * send.
 */
package com.lorvelix.network.http.data;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.protocol.codec.CipherUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MessageRequester extends BaseRequest{

    private ApiService.MassMessageApi api;
    public MessageRequester(){
        // The -1L and false options are passed to RestUtility as given. The API is built once here
        // and shared by all four methods.
        api= RestUtility.createWithOptions(ServerUrls.getImUrl(),
                ApiService.MassMessageApi.class, -1L, false);
    }

    public void sendMessage(int client_id, String sender_id,String message_body,
                            int message_type,String message_extra, NetworkListener networkListener){
        // The key is set per call rather than in the constructor, so each of the four methods
        // leaves this request holding the default key before its call is executed.
        setRc4Key(Protocol.getDefaultKey());
        JSONObject obj = new JSONObject();
        try {
            obj.put("client_id", client_id);
            obj.put("sender_id",sender_id);
            obj.put("message_body",message_body);
            obj.put("message_type", message_type);
            obj.put("message_extra",message_extra);
        }catch(JSONException je){
            je.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        // Carries message_type and message_extra but no receiver_id, unlike sendMassMessage,
        // although both use the same endpoint.
        Call<ResponseBody> call=api.sendMassMessage("android", "android", "3.5.2",request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * A mass message to one receiver: content, the client's id for it, receiver and sender, and
     * whether faces were detected in its picture.
     */
    public void sendMassMessage(String content, int client_id, String receiver_id, String sender_id, int face_detect,
                                NetworkListener networkListener) {
        setRc4Key(Protocol.getDefaultKey());
        JSONObject obj = new JSONObject();
        try {
            obj.put("client_id", client_id);
            obj.put("sender_id", sender_id);
            obj.put("receiver_id", receiver_id);
            obj.put("message_body", content);
            // face_detect is sent as the int the caller gives, with no range checked here.
            obj.put("face_detect", face_detect);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.sendMassMessage("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Posts the token, the three ids and the caller's type to the separate massCallback endpoint.
     */
    public void massCallback(String token,int client_id, String sender_id,String receiver_id,
                             int type,NetworkListener networkListener){
        setRc4Key(Protocol.getDefaultKey());
        JSONObject obj = new JSONObject();
        try {
            obj.put("token",token);
            obj.put("client_id", client_id);
            obj.put("sender_id",sender_id);
            obj.put("receiver_id",receiver_id);
            obj.put("type", type);
        }catch(JSONException je){
            je.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call=api.massCallback("android", "android", "3.5.2",request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    public void getMassMessages(JSONArray mass_ids, NetworkListener networkListener){
        setRc4Key(Protocol.getDefaultKey());
        JSONObject obj = new JSONObject();
        try {
            // The jid comes from the current user rather than an argument, so
            // CurrentUserHolder.getCurUser() must return a user. mass_ids is nested as the given
            // JSONArray.
            obj.put("jid",CurrentUserHolder.getCurUser().jid);
            obj.put("mass_ids",mass_ids);
        }catch(JSONException je){
            je.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call=api.getMassMessages("android", "android", "3.5.2",request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }
}
