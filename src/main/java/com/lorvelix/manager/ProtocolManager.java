package com.lorvelix.manager;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.UserInfoRequester;
import com.lorvelix.group.UserManager;

import org.json.JSONObject;

/**
 * Requests about other users made from their profile: a report (UserInfoRequester's
 * conversation request) and the remark name of a buddy (UserManager's buddy update).
 */
public class ProtocolManager {

    /**
     * The answer: error is empty on success, else what went wrong.
     */
    public interface SICallback {
        void onSIResponse(JSONObject jsonObject, String error);
    }

    private static ProtocolManager instance;

    public static synchronized ProtocolManager getInstance() {
        if (instance == null) {
            instance = new ProtocolManager();
        }
        return instance;
    }

    public void report(String jid, int requestId, int opType, JSONObject payload, SICallback callback) {
        UserInfoRequester.getInstance().sendRequest(jid, requestId, opType, payload, answer(callback));
    }

    public void setRemark(String jid, String remark, SICallback callback) {
        UserManager.getInstance().updateBuddyRemark(jid, remark, answer(callback));
    }

    private static ResultCallback answer(final SICallback callback) {
        return new ResultCallback() {
            @Override
            public void onResp(Object result) {
                callback.onSIResponse(result instanceof JSONObject ? (JSONObject) result : null, null);
            }

            @Override
            public void onError(Object error) {
                callback.onSIResponse(null, error != null ? String.valueOf(error) : "请求失败");
            }

            @Override
            public void onCancel() {
                onError(null);
            }
        };
    }
}
