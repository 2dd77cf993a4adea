/*
 * Maps server error strings and numeric result codes to string resource ids for user messages.
 * Both lookups end in a default branch, so every input yields a string resource id.
 */
package com.lorvelix.utils;

import com.lorvelix.qdapp.R;

public class ErrorCodeUtil {
    /**
     * Matches exact, case-sensitive strings. null and unlisted codes fall through to
     * error_net_falure, the same resource "net_falure" maps to. "mobile_unregistered" maps to
     * error_not_reg.
     */
    public static int getErrorStringRes(String errorCode) {
        // The -1 start value is always overwritten, because the final else covers every remaining
        // input.
        int errorRes = -1;

        if ("mobile_exist".equals(errorCode)) {
            errorRes = R.string.error_mobile_exist;
        } else if ("limit_reached".equals(errorCode)) {
            errorRes = R.string.error_limit_reached;
        } else if ("invalid_mobile".equals(errorCode)) {
            errorRes = R.string.error_invalid_mobile;
        } else if ("invalid_nickname".equals(errorCode)) {
            errorRes = R.string.error_invalid_nickname;
        } else if ("invalid_gender".equals(errorCode)) {
            errorRes = R.string.error_invalid_gender;
        } else if ("invalid_date_birth".equals(errorCode)) {
            errorRes = R.string.error_invalid_date_birth;
        } else if ("invalid_sms_voucher".equals(errorCode)) {
            errorRes = R.string.error_invalid_sms_voucher;
        } else if ("invalid_voucher".equals(errorCode)) {
            errorRes = R.string.error_invalid_voucher;
        } else if ("invalid_auth_type".equals(errorCode)) {
            errorRes = R.string.error_invalid_auth_type;
        } else if ("invalid_password".equals(errorCode)) {
            errorRes = R.string.error_invalid_password;
        } else if ("invalid_lang".equals(errorCode)) {
            errorRes = R.string.error_invalid_lang;
        } else if ("timeout".equals(errorCode)) {
            errorRes = R.string.error_timeout;
        } else if ("db_error".equals(errorCode)) {
            errorRes = R.string.error_db_error;
        } else if ("rpc_error".equals(errorCode)) {
            errorRes = R.string.error_rpc_error;
        } else if ("server_failure".equals(errorCode)) {
            errorRes = R.string.error_server_failure;
        } else if ("server_busy".equals(errorCode)) {
            errorRes = R.string.error_server_busy;
        } else if ("auth_failure".equals(errorCode)) {
            errorRes = R.string.error_auth_failure;
        } else if ("sms_failure".equals(errorCode)) {
            errorRes = R.string.error_sms_failure;
        } else if ("upload_incomplete".equals(errorCode)) {
            errorRes = R.string.error_upload_incomplete;
        } else if ("mobile_unregistered".equals(errorCode)) {
            errorRes = R.string.error_not_reg;
        } else if("net_falure".equals(errorCode)){
            errorRes = R.string.error_net_falure;
        } else {
            errorRes = R.string.error_net_falure;
        }

        return errorRes;
    }

    /**
     * Several codes share a resource: 1015 and 3000 both give acc_not_exist, and -100 gives
     * operate_failed, the same as any unlisted code.
     */
    public static int getErrorCodeRes(int code) {
        int res;
        switch (code) {
            case -100 :
                res = R.string.operate_failed;
                break;

            case 1015 :
                res = R.string.acc_not_exist;
                break;

            case 1005:
                res = R.string.acc_pwd_error;
                break;

            case 3000 :
                res = R.string.acc_not_exist;
                break;

            case 1018 :
                res = R.string.acc_ban_error;
                break;

            case 1012:
                res = R.string.error_login_locked;
                break;
            case 1019:
                res = R.string.third_token_expire;
                break;
            default :
                res = R.string.operate_failed;
                break;
        }
        return res;
    }
}
