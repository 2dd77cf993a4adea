/*
 * Chains up to three server steps, each started from the previous one's success: account creation,
 * then login with the same mobile and password, then the nickname update. Every failure or cancel
 * along the way ends in the one caller callback, which must not be null since it is called
 * unchecked.
 */
package com.lorvelix.api;

import android.content.Context;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.RegEngine;

import org.json.JSONObject;

/**
 * Creates the account of a checked mobile (RegEngine.doMobiles) and, with loginNow, logs it in
 * and gives it the nickname.
 */
public class RegisterApi {
    private static RegisterApi instance;

    public static synchronized RegisterApi getInstance() {
        if (instance == null) {
            instance = new RegisterApi();
        }
        return instance;
    }

    public void register(final Context context, final String mobile, String password, final String nickname,
                         final boolean loginNow, final ResultCallback callback) {
        // A null password falls back to the stored "reg_pwd" value, and the same pwd is then used
        // for the login.
        final String pwd = password != null ? password : RegEngine.getInstance().getRegInfo("reg_pwd");
        RegEngine.getInstance().doMobiles(pwd, new ResultCallback() {
            @Override
            public void onResp(Object data) {
                String jid = ((JSONObject) data).optString("jid");
                // Without loginNow the nickname is ignored and the caller gets the creation reply
                // as a JSONObject.
                if (!loginNow) {
                    callback.onResp(data);
                    return;
                }
                LoginEngine.getInstance().doLogin(context, jid, mobile, pwd, true, new ResultCallback() {
                    @Override
                    public void onResp(Object result) {
                        // The login result is dropped, so the caller hears only how the nickname
                        // update ends.
                        BuddyRequestApi.getInstance().updateProfile(nickname, null, null, null, callback);
                    }

                    @Override
                    public void onError(Object error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onCancel() {
                        callback.onCancel();
                    }
                });
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
