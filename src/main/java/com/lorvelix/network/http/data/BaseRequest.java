/*
 * Holds the state of one HTTP call's response and passes its outcome to a listener. Subclasses
 * build a Retrofit Call, set a listener and optionally an RC4 key, then hand the call off. runCall
 * enqueues it with a RequestCallback, which calls back into parseRequestDone or
 * parseResponseError. With a task-status listener set, only the status code and the body or
 * Location header are passed on. Otherwise the body is decoded into mResponseData, and the result,
 * reason, code and message fields are filled from its JSON before the network listener is told
 * done or error. All of this state lives on the instance, so each instance reflects the last
 * response it handled.
 */
package com.lorvelix.network.http.data;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.lorvelix.transfer.TransferCallback;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public abstract class BaseRequest{
    static final String TAG_BASE = BaseRequest.class.getSimpleName();

    public interface Marker{}

    public Marker mDownloadProxy;
    /**下载相关**/

    public String TAG = getClass().getSimpleName();

    /**
     * When true, responses skip decoding and the result check, and any successful HTTP status is
     * reported as done.
     */
    private boolean mIsSDKAuth;
    private String mRc4Key;
    /**
     * Server result string from the decoded JSON. It stays null until a body decodes, which sends
     * the response down the error path.
     */
    private String mResult;
    private String mResponseData = null;
    /**
     * Starts as "unknown", so parseResponseError looks up a message by code only after a decoded
     * body has set this to empty.
     */
    private String mResponseDesc = "unknown";
    private int mErrCode;
    private String mErrMsg;

    private NetworkListener mOnNetworkListener = null;
    private TransferCallback<String, Void> mOnTaskStatusListener = null;

    //如果不设置，则为false
    protected void setIsSDKAuth(boolean isSDKAuth) {
        mIsSDKAuth = isSDKAuth;
    }

    private boolean getIsSDKAuth() {
        return mIsSDKAuth;
    }

    protected void setRc4Key(String rc4Key) {
        mRc4Key = rc4Key;
    }

    public String getRc4Key() {
        return mRc4Key;
    }

    protected void setOnNetworkListener(NetworkListener onNetworkListener) {
        mOnNetworkListener = onNetworkListener;
    }

    public NetworkListener getOnNetworkListener() {
        return mOnNetworkListener;
    }

    protected void setOnTaskStatusListener(TransferCallback<String, Void> onTaskStatusListener) {
        mOnTaskStatusListener = onTaskStatusListener;
    }

    public TransferCallback<String, Void> getOnTaskStatusListener() {
        return mOnTaskStatusListener;
    }

    public void runCall(Call<ResponseBody> call) {
        Logger.log(TAG_BASE, "runCall");
        call.enqueue(new RequestCallback(this));
    }

    /**
     * Any exception here, such as an IOException while reading the body, propagates to
     * RequestCallback, where it is logged and no listener is called.
     */
    final void parseRequestDone(boolean isSuccessful, Response<ResponseBody> response) throws Exception {
        ResponseBody body;
        int code = response.code();
        if (getOnTaskStatusListener() != null) {
            // A redirect is reported as success with the Location value, which is null if neither
            // header spelling is present.
            if (code == 302) {
                String location = response.headers().get("Location");
                if (TextUtils.isEmpty(location)) {
                    location = response.headers().get("location");
                }
                Logger.log(TAG_BASE, "location:" + location);
                getOnTaskStatusListener().onTaskSuccess(location);
            } else if (code == 200) {
                // Only 200 counts as success in this branch, so other 2xx codes such as 204 go to
                // onTaskFailed.
                getOnTaskStatusListener().onTaskSuccess(response.body().string());
            } else {
                getOnTaskStatusListener().onTaskFailed(null);
            }
        }else {
            // The body is read here, before any dispatch, because an OkHttp ResponseBody can be
            // consumed only once; listeners read mResponseData instead.
            body = response.body();
            if (getIsSDKAuth()) {
                if (body != null) {
                    mResponseData = body.string();
                    Logger.log("rest", "mResponseData >>> "+mResponseData);
                }
            } else {
                if (body != null) {
                    setResponseData(body.bytes());
                }
            }

            // In SDK-auth mode any successful HTTP status counts as done. Otherwise the decoded
            // result must be "ok" or "sx". Anything else, including a null result from a body that
            // would not decode, is reported as an error.
            if (isSuccessful) {
                if (getIsSDKAuth()) {
                    if (getOnNetworkListener() != null) {
                        getOnNetworkListener().onRequestDone(this);
                    }
                } else {
                    if (isResponseOk()) { //OK
                        if (getOnNetworkListener() != null) {
                            getOnNetworkListener().onRequestDone(this);
                        }
                    } else if (isResponseSX()) {
                        if (getOnNetworkListener() != null) {
                            getOnNetworkListener().onRequestDone(this);
                        }
                    } else {
                        parseResponseError();
                    }
                }
            } else {
                parseResponseError();
            }
        }
    }

    /**
     * Fills in a description from the error code when none came with the response, then notifies
     * the network listener. Example: the body {"result":"fail","code":5} has no "reason", so
     * optString gives "" and the text for code 5 is looked up.
     */
    final void parseResponseError() {
        /**没有错误描述时按错误码取描述*/
        if(TextUtils.isEmpty(getErrorMsg())) {
            handleErrorMsg(mErrCode, mErrMsg);
        }
        if (getOnNetworkListener() != null) {
            getOnNetworkListener().onRequestError(this);
        }
    }

    private void setResponseData(byte[] data) {
        mResponseData = decodeResponseData(data);
    }

    public String getResponseData() {
        return mResponseData;
    }

    /**
     * Re-parses mResponseData on each call and returns null when it is null or not valid JSON,
     * since every exception is swallowed.
     */
    public JSONObject getJsonData() {
        JSONObject jsonObject = null;
        try {
            jsonObject = NBSJSONObjectInstrumentation.init(mResponseData);
        } catch (Exception e) {
        }
        return jsonObject;
    }

    private boolean isResponseOk() {
        return mResult != null && "ok".equals(mResult);
    }

    private boolean isResponseSX() {
        return mResult != null && "sx".equals(mResult);
    }

    /**
     * Tries the request's own key first and, if the JSON parse fails, retries with the protocol
     * default key. With no key set, both attempts use the raw bytes. Returns the decoded text only
     * when it parsed as JSON; otherwise it returns null and leaves the result fields as they were.
     */
    private String decodeResponseData(byte[] data) {
        String tempStr;
        JSONObject jsonObject;
        String responseStr = null;
        if (data != null) {
            //RC4密钥
            byte[] temp = !TextUtils.isEmpty(getRc4Key()) ? CipherUtil.decrypt(data, getRc4Key()) : data;
            try {
                // Bytes become text in the platform default charset.
                tempStr = new String(temp);
                jsonObject = NBSJSONObjectInstrumentation.init(tempStr);

            } catch (JSONException e) {
                Logger.log(TAG, "no succ key");
                //缺省密钥
                temp = !TextUtils.isEmpty(getRc4Key()) ? CipherUtil.decrypt(data, Protocol.getDefaultKey()) : data;
                tempStr = new String(temp);
                jsonObject = null;
                try {
                    if (!TextUtils.isEmpty(tempStr)) {
                        jsonObject = NBSJSONObjectInstrumentation.init(tempStr);
                        Logger.log(TAG, !(jsonObject instanceof JSONObject) ? jsonObject.toString()
                                : NBSJSONObjectInstrumentation.toString(jsonObject));
                    }
                } catch (JSONException ex) {
                    jsonObject = null;
                    ex.printStackTrace();
                }
            }
            if (jsonObject != null) {
                //得到检查结果
                mResult = jsonObject.optString("result", "sx");
                mResponseDesc = jsonObject.optString("reason");
                /**错误控制参数*/
                mErrCode = jsonObject.optInt("code");
                mErrMsg = jsonObject.optString("message");

                responseStr = tempStr;
            }
        }
        return responseStr;
    }

    public int getErrorCode() {
        return mErrCode;
    }

    /**
     * Returns the reason text or the description derived from the code, not the server's "message"
     * field, which is kept in mErrMsg.
     */
    public String getErrorMsg() {
        return mResponseDesc;
    }

    private void handleErrorMsg(int code, String msg) {
        mResponseDesc = com.lorvelix.network.http.error.ErrorMessages.getMessage(code);
    }
}
