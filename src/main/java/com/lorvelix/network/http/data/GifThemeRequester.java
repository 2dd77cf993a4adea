/*
 * Builds encrypted JSON request bodies for the gif and theme endpoints and sends each through the
 * shared executor. Every method writes the user id under "ujid" along with an op code. The object
 * is then encrypted with the default protocol key and posted as an application/json body with
 * three fixed client strings. The gif send, upload and delete methods and uploadThemes nest their
 * payload in a "cryp" layer. listGifs, fetchThemes and searchThemes put op and their arguments
 * straight into the outer object.
 */
package com.lorvelix.network.http.data;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.model.gif.QdThemes;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.Base64Util;
import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 请求体整体用默认密钥加密；"cryp" 字段是用当前用户密码加密并 Base64 编码的内层数据。
 */
public class GifThemeRequester extends BaseRequest {

    private static final String TAG = GifThemeRequester.class.getSimpleName();

    public GifThemeRequester() {
        // The default key is set once here for every request made by this instance.
        // MessageRequester and ReportRequester set it at the start of each method instead.
        super.setRc4Key(Protocol.getDefaultKey());
    }

    /**
     * As a field initializer, this runs before the constructor body. The -1L and false options are
     * passed to RestUtility as given.
     */
    private ApiService.GifApi api = RestUtility.createWithOptions(ServerUrls.getGifUrl(), ApiService.GifApi.class, -1L, false);

    public void sendGifs(String ujid, ArrayList<QdGif> gifs, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            JSONObject gifsJson = new JSONObject();
            gifsJson.put("op", 20001);
            Gson gson = new Gson();
            // Gson writes the list as a JSON array string, which JSONArray parses back so "gifs"
            // nests as a real array rather than a quoted string. For example, a list with one gif
            // becomes [{...}] inside the inner object.
            gifsJson.put("gifs", new JSONArray(gson.toJson(gifs)));
            // The inner object is encrypted with the current user's pwd, so
            // CurrentUserHolder.getCurUser() must return a user here. Only the Base64 text of that
            // ciphertext is placed in the outer object.
            obj.put("cryp", Base64Util.encode(CipherUtil.encrypt(ProtocolCodec.toBytes(gifsJson.toString()), CurrentUserHolder.getCurUser().pwd)));
        } catch (JSONException e) {
            // On a JSONException the trace is printed and the method goes on, encrypting and
            // sending whatever fields were already added.
            e.printStackTrace();
        }
        // getBytes() uses the platform default charset. The whole outer object, including the
        // already encrypted cryp text, is encrypted a second time with the default key.
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.sendGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Same two-layer body as sendGifs, with op 20002 and the uploadGif endpoint.
     */
    public void uploadGifs(String ujid, ArrayList<QdGif> gifs, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            JSONObject gifsJson = new JSONObject();
            gifsJson.put("op", 20002);
            Gson gson = new Gson();
            gifsJson.put("gifs", new JSONArray(gson.toJson(gifs)));
            obj.put("cryp", Base64Util.encode(CipherUtil.encrypt(ProtocolCodec.toBytes(gifsJson.toString()), CurrentUserHolder.getCurUser().pwd)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.uploadGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Same two-layer body as sendGifs, with op 20003 and the deleteGif endpoint.
     */
    public void deleteGifs(String ujid, ArrayList<QdGif> gifs, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            JSONObject gifsJson = new JSONObject();
            gifsJson.put("op", 20003);
            Gson gson = new Gson();
            gifsJson.put("gifs", new JSONArray(gson.toJson(gifs)));
            obj.put("cryp", Base64Util.encode(CipherUtil.encrypt(ProtocolCodec.toBytes(gifsJson.toString()), CurrentUserHolder.getCurUser().pwd)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.deleteGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Has no cryp layer and no user-password encryption. The outer object holds only ujid and op
     * 20004 and is encrypted with the default key alone.
     */
    public void listGifs(String ujid, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            obj.put("op", 20004);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.listGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Same cryp layering as the gif methods, with op 20006 and the list stored under "themes"
     * instead of "gifs".
     */
    public void uploadThemes(String ujid, ArrayList<QdThemes> themes, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            JSONObject themesJson = new JSONObject();
            themesJson.put("op", 20006);
            Gson gson = new Gson();
            themesJson.put("themes", new JSONArray(gson.toJson(themes)));
            obj.put("cryp", Base64Util.encode(CipherUtil.encrypt(ProtocolCodec.toBytes(themesJson.toString()), CurrentUserHolder.getCurUser().pwd)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.searchGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

    /**
     * Sends a plain outer object with ujid, op 20008 and the caller's type. The Call handed to the
     * executor is also returned, so the caller holds the same instance and can, for example,
     * cancel it.
     */
    public Call<?> fetchThemes(String ujid, int type, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            obj.put("op", 20008);
            obj.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.shareGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
        return call;
    }

    public void searchThemes(String ujid, QdThemes theme, int limit, int offset, NetworkListener networkListener) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("ujid", ujid);
            obj.put("op", 20009);
            Gson gson = new Gson();
            // The single theme goes through Gson and is parsed into a JSONObject, so it nests as
            // an object. limit and offset are sent unchanged, with no cryp layer.
            obj.put("theme", new JSONObject(gson.toJson(theme)));
            obj.put("limit", limit);
            obj.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] raw = CipherUtil.encrypt(obj.toString().getBytes(), Protocol.getDefaultKey());
        RequestBody request = RequestBody.create(MediaType.parse("application/json"), raw);
        Call<ResponseBody> call = api.reportGif("android", "android", "3.5.2", request);
        super.setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, call);
    }

}
