package com.lorvelix.api;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.RegEngine;

/**
 * The code and password calls of the older registration and of the password reset, over the
 * same reg server calls as RegEngine: replies come as the reply's JSONObject, errors as the
 * server's reason string.
 */
public class VerifyCodeApi {
    private static VerifyCodeApi instance;

    public static synchronized VerifyCodeApi getInstance() {
        if (instance == null) {
            instance = new VerifyCodeApi();
        }
        return instance;
    }

    /**
     * Asks for a code ("sms_down") or for the number to text ("sms_up"); authType "reg" or
     * "rst_pwd".
     */
    public void requestVerifyCode(String mobile, String voucherType, String authType, ResultCallback callback) {
        RegEngine.getInstance().doSmsVouchers(mobile, voucherType, authType, callback);
    }

    public void requestCode(String mobile, String voucherType, String authType, ResultCallback callback) {
        requestVerifyCode(mobile, voucherType, authType, callback);
    }

    /**
     * Checks a received code (or, for "sms_up", the text the user sent) within timeout seconds.
     */
    public void verifyCode(String mobile, String voucherType, String authType, String voucher, int timeout, ResultCallback callback) {
        RegEngine.getInstance().doVouchers(mobile, voucherType, authType, voucher, timeout, callback);
    }

    /**
     * Sets a new password for the mobile whose code was checked; the reply carries its jid.
     */
    public void submitPassword(String mobile, String password, boolean isGv, ResultCallback callback) {
        RegEngine.getInstance().resetPassword(mobile, password, callback);
    }
}
