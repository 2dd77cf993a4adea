package com.lorvelix.group;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.db.bean.User;
import com.lorvelix.entity.ContactPerson;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.AccountRequest;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registration state and calls. The steps of a registration (code request, code check, account
 * creation, contacts upload) go to the reg server through AccountRequest; what a step learns
 * (profile, mobile, password, the reg voucher and its key) is kept in the preferences until the
 * account logs in and clearRegInfo drops it. Replies reach the ResultCallback as the reply's
 * JSONObject (onResp) or the server's reason string (onError).
 */
public class RegEngine {
    private static final String TAG = "RegEngine";
    private static final String[] KEYS = {"reg_jid", "reg_nickname", "reg_password", "reg_birthday",
            "reg_invite_code", "reg_avatar", "reg_gender", "reg_mobile", "reg_pwd", "reg_country_code", "reg_token",
            "reg_voucher", "reg_key", "reg_sms_code"};

    private static RegEngine instance;

    private RegEngine() {
    }

    public static synchronized RegEngine getInstance() {
        if (instance == null) {
            instance = new RegEngine();
        }
        return instance;
    }

    public void clearRegInfo() {
        PreferenceManager prefs = PreferenceManager.getInstance();
        for (String key : KEYS) {
            prefs.remove(key);
        }
    }

    /**
     * Profile of the stepped registration (RegInfoActivity); a null nickname was refused.
     */
    public void saveProfile(String nickname, String password, String birthday, String inviteCode) {
        put("reg_nickname", nickname);
        put("reg_password", password);
        put("reg_birthday", birthday);
        put("reg_invite_code", inviteCode);
    }

    /**
     * Profile of the one-screen registration (NewRegisterAcitivty).
     */
    public void saveUserProfile(String jid, String nickname, String birthday, String avatarPath) {
        put("reg_jid", jid);
        put("reg_nickname", nickname);
        put("reg_birthday", birthday);
        put("reg_avatar", avatarPath);
    }

    public void saveRegAccount(String mobile, String password, String countryCode, String token) {
        put("reg_mobile", mobile);
        put("reg_pwd", password);
        put("reg_country_code", countryCode);
        put("reg_token", token);
    }

    public void saveRegInfo(String key, String value) {
        put(key, value);
    }

    public String getRegInfo(String key) {
        return PreferenceManager.getInstance().getString(key);
    }

    /**
     * Asks the server to send a code (voucherType "sms_down", authType "reg", "reg_voice" or
     * "rst_pwd") to the mobile; an "sms_up" reply carries "sms-up" and "sms-voucher" for the user
     * to send instead.
     */
    public void doSmsVouchers(String mobile, String voucherType, String authType, ResultCallback callback) {
        new AccountRequest().verifyVoucher(mobile, time(), authType, voucherType, null, new Listener(callback, null));
    }

    /**
     * Checks the code the user received; the reply's "voucher" (and "key") allow the next steps.
     */
    public void doVouchers(String mobile, String voucherType, String authType, String smsVoucher, ResultCallback callback) {
        doVouchers(mobile, voucherType, authType, smsVoucher, 300, callback);
    }

    public void doVouchers(String mobile, String voucherType, String authType, String smsVoucher, int timeout, ResultCallback callback) {
        put("reg_sms_code", smsVoucher);
        new AccountRequest().requestSmsVoucher(mobile, time(), authType, voucherType, smsVoucher, timeout, new Listener(callback, mobile));
    }

    /**
     * Creates the account for the checked mobile with the password; the reply carries the "jid".
     */
    public void doMobiles(String password, ResultCallback callback) {
        new AccountRequest().loginWithPassword(time(), password, getRegInfo("reg_voucher"), key(), false, new Listener(callback, null));
    }

    /**
     * Sets a new password for the mobile whose code was just checked (mobile/binding).
     */
    public void resetPassword(String mobile, String password, ResultCallback callback) {
        new AccountRequest().registerByPhone(mobile, null, password, getRegInfo("reg_sms_code"), new Listener(callback, null));
    }

    /**
     * Uploads the phone's contacts for the account being registered.
     */
    public void uploadContacts(ResultCallback callback) {
        new AccountRequest().uploadContacts(time(), readContacts().toString(), false, getRegInfo("reg_voucher"), key(), new Listener(callback, null));
    }

    /**
     * Sends the invite code the new account was given (reg/invite/user).
     */
    public void submitInviteCode(String jid, String inviteCode, ResultCallback callback) {
        new AccountRequest().inviteFriends(getRegInfo("reg_mobile"), false, jid, null, Protocol.getDefaultKey(), inviteCode, new Listener(callback, null));
    }

    /**
     * Invites an address-book contact (reg/invite/user) on behalf of the current user; source is
     * the service the invite comes from.
     */
    public void inviteFriend(ContactPerson person, String message, boolean isSms, String source, ResultCallback callback) {
        JSONArray invited = new JSONArray();
        try {
            JSONObject item = new JSONObject();
            item.put("name", person.name);
            item.put("mobile", person.phone);
            item.put("message", message);
            invited.put(item);
        } catch (Exception e) {
            Logger.log(TAG, "invite failed: " + e);
        }
        User user = CurrentUserHolder.getCurUser();
        new AccountRequest().inviteFriends(user != null ? user.mobile : null, isSms, user != null ? user.jid : null, invited,
                Protocol.getDefaultKey(), source, new Listener(callback, null));
    }

    /**
     * Checks a nickname against the server's keyword list: onResp when it passes, onCancel when
     * it holds a keyword, onError when the check fails.
     */
    public void checkNickname(String nickname, ResultCallback callback) {
        new NicknameCheck().check(nickname, callback);
    }

    /**
     * Sends the contacts added since the last sync, on a thread of its own.
     */
    public void startSyncThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONArray contacts = readContacts();
                if (contacts.length() > 0) {
                    new AccountRequest().updateContacts(time(), contacts.toString(), null, getRegInfo("reg_voucher"), key(), new Listener(null, null));
                }
                LoginEngine.getInstance().setContactsSynced(false);
            }
        }, "reg-sync").start();
    }

    JSONArray readContacts() {
        JSONArray array = new JSONArray();
        Cursor cursor = null;
        try {
            cursor = QDApplication.getAppContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                item.put("name", cursor.getString(0));
                item.put("mobile", cursor.getString(1));
                array.put(item);
            }
        } catch (Exception e) {
            Logger.log(TAG, "read contacts failed: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return array;
    }

    private static void put(String key, String value) {
        if (value == null) {
            PreferenceManager.getInstance().remove(key);
        } else {
            PreferenceManager.getInstance().putString(key, value);
        }
    }

    private static String time() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private String key() {
        String key = getRegInfo("reg_key");
        return TextUtils.isEmpty(key) ? Protocol.getDefaultKey() : key;
    }

    /**
     * Hands a reg server reply to a ResultCallback; a checked code's voucher and key are kept.
     */
    static class Listener implements NetworkListener {
        final ResultCallback callback;
        final String mobile;

        Listener(ResultCallback callback, String mobile) {
            this.callback = callback;
            this.mobile = mobile;
        }

        @Override
        public void onRequestDone(BaseRequest request) {
            JSONObject reply = request.getJsonData();
            if (reply == null) {
                reply = new JSONObject();
            }
            if (mobile != null && reply.has("voucher")) {
                put("reg_voucher", reply.optString("voucher"));
                put("reg_key", reply.optString("key", null));
            }
            if (callback != null) {
                callback.onResp(reply);
            }
        }

        @Override
        public void onRequestError(BaseRequest request) {
            Logger.log(TAG, "reg request failed: " + request.getErrorMsg());
            if (callback != null) {
                callback.onError(request.getErrorMsg());
            }
        }
    }
}
