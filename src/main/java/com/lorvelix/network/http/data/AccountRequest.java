/*
 * Sends account-related calls (SMS vouchers, contact upload and update, password login,
 * invitations, third-party binding and phone registration) to the registration server. Every
 * method follows the same path. It builds a JSON object, serialises it, encrypts the bytes with a
 * key and posts them as an application/json body through one RegisterApi call. It then registers
 * the listener and hands the call to the shared HttpExecutor. The key is stored on the request
 * with setRc4Key before encryption. Methods that take no key argument use
 * Protocol.getDefaultKey(). The api field is shared instance state that requestSmsVoucher
 * replaces.
 */
package com.lorvelix.network.http.data;

import android.os.Build;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.HttpExecutor;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.api.ApiService.RegisterApi;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AccountRequest extends BaseRequest {
    /**
     * Built with a timeout argument of -1 at construction; requestSmsVoucher overwrites this
     * field, so any later call on the same instance goes through the rebuilt client with that
     * method's timeout.
     */
    private RegisterApi api = RestUtility.createWithOptions(ServerUrls.getRegUrl(), RegisterApi.class, -1, false);

    /**
     * Sends mobile, time, auth-type and voucher-type plus a fixed "zh_cn" lang, encrypted with the
     * default key. It returns true as soon as the call is queued, so the server's answer is seen
     * only through networkListener.
     */
    public boolean verifyVoucher(String mobile, String time, String class_id, String voucherType, String voucher, NetworkListener networkListener) {
        String rc4Key = Protocol.getDefaultKey();
        setRc4Key(rc4Key);

        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("time", time);
            json.put("auth-type", class_id);
            json.put("voucher-type", voucherType);
            json.put("lang", "zh_cn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is turned into bytes with the platform default charset and encrypted with
        // the same key that was just stored on the request, so the body is ciphertext despite the
        // JSON media type.
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.sendSmsVoucher("android", "android", "3.5.2", body);
        // The listener must be set before execute, because the executor receives this request
        // object and the listener is read from it.
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
        return true;
    }

    public void requestSmsVoucher(String mobile, String time, String class_id, String voucherType, String voucher, int timeout, NetworkListener networkListener) {
        String rc4Key = Protocol.getDefaultKey();
        setRc4Key(rc4Key);

        // 构建 request
        api = RestUtility.createWithOptions(ServerUrls.getRegUrl(), RegisterApi.class, timeout * 1000, false);
        JSONObject json = new JSONObject();
        try {
            json.put("mobile", mobile);
            json.put("time", time);
            json.put("auth-type", class_id);
            json.put("voucher-type", voucherType);
            // sms-voucher is added only when a voucher is given; the timeout is also sent in the
            // body, unscaled, as passed in.
            if (voucher != null) {
                json.put("sms-voucher", voucher);
            }
            json.put("timeout", timeout);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.requestVoucher("android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }

    /**
     * Uses the caller's key instead of the default one. The authType argument is sent under the
     * "contacts" key, along with time and device details.
     */
    public void uploadContacts(String time, String authType, boolean isGV, String voucher, String rc4Key, NetworkListener networkListener) {
        setRc4Key(rc4Key);
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("contacts", authType);
            json.put("device_id", DensityUtils.getDeviceId(QDApplication.getAppContext()));
            String mf = Build.MANUFACTURER;
            // Each device field is added only when non-null. Tabs become spaces in the
            // manufacturer but are removed entirely from model and OS release; source comes from
            // the TD_CHANNEL_ID meta-data.
            if (mf != null) json.put("device_manu", mf.replaceAll("\t", " "));
            String source = DensityUtils.getMetaData("TD_CHANNEL_ID");
            if (source != null) json.put("source", source);
            String device = android.os.Build.MODEL;
            if (device != null) json.put("device_name", device.replaceAll("\t", ""));
            String os = Build.VERSION.RELEASE;
            if (os != null) json.put("device_sdk", os.replaceAll("\t", ""));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        // isGV decides which of the first two bindVCard arguments carries the voucher; the other
        // one is passed as null.
        if (isGV)
            response = api.bindVCard(voucher, null, "android", "android", "3.5.2", body);
        else
            response = api.bindVCard(null, voucher, "android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }

    /**
     * contacts_add and contacts_del are each optional; with both null the body holds only time and
     * device_id. It is posted through verifyGvCard with the voucher as its first argument.
     */
    public void updateContacts(String time, String addFriends, String delFriends, String voucher, String rc4Key, NetworkListener networkListener) {
        setRc4Key(rc4Key);
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            if (addFriends != null)
                json.put("contacts_add", addFriends);
            if (delFriends != null)
                json.put("contacts_del", delFriends);
            json.put("device_id", DensityUtils.getDeviceId(QDApplication.getAppContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.verifyGvCard(voucher, "android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }

    /**
     * Encrypts only time and password with the caller's key and posts them through verifyMobile
     * with the voucher as the first argument.
     */
    public void loginWithPassword(String time, String password, String voucher, String rc4Key, boolean isGvLogin, NetworkListener networkListener) {
        setRc4Key(rc4Key);
        JSONObject json = new JSONObject();
        try {
            json.put("time", time);
            json.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.verifyMobile(voucher, "android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }

    /**
     * mobile goes under "inviter" and jid under "inviter_name". The contacts array is optional,
     * invite_type is "sms_down" only when isSMS is true, and service_id is filled from secret when
     * it is non-null.
     */
    public void inviteFriends(String mobile, boolean isSMS, String jid, JSONArray invitedUser, String rc4Key, String secret, NetworkListener networkListener) {
        setRc4Key(rc4Key);
        JSONObject json = new JSONObject();
        try {
            json.put("inviter", mobile);
            json.put("inviter_name", jid);
            if (invitedUser != null) json.put("contacts", invitedUser);
            if (isSMS) json.put("invite_type", "sms_down");
            if (secret != null) json.put("service_id", secret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.inviteUser("android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }

    /**
     * Uses the default key. expires_in is put as a long, refresh_token only when non-null, and the
     * body is posted through oauthLogin.
     */
    public void bindThirdParty(String source, String appid, String accesstoken, long expiresIn, String refreshToken, String openid, NetworkListener networkListener) {
        String rc4Key = Protocol.getDefaultKey();
        setRc4Key(rc4Key);
        JSONObject json = new JSONObject();
        try {
            json.put("source", source);
            json.put("appid", appid);
            json.put("access_token", accesstoken);
            json.put("expires_in", expiresIn);
            if (refreshToken != null) json.put("refresh_token", refreshToken);
            json.put("openid", openid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.oauthLogin("android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }

    /**
     * The keys follow the code as written: pwd is sent under "jid", sid under "password" and the
     * voucher under "captcha". The body is encrypted with the default key and posted through
     * bindMobileNumber.
     */
    public void registerByPhone(String phoneNum, String pwd, String sid, String voucher, NetworkListener networkListener) {
        String rc4Key = Protocol.getDefaultKey();
        setRc4Key(rc4Key);
        JSONObject json = new JSONObject();
        try {
            json.put("phone", phoneNum);
            json.put("jid", pwd);
            json.put("password", sid);
            json.put("captcha", voucher);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        byte[] encrypt = CipherUtil.encrypt(NBSJSONObjectInstrumentation.toString(json).getBytes(), rc4Key);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), encrypt);
        Call<ResponseBody> response;
        response = api.bindMobileNumber("android", "android", "3.5.2", body);
        setOnNetworkListener(networkListener);
        HttpExecutor.getInstance().execute(this, response);
    }
}
