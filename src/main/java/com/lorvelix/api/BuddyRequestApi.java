package com.lorvelix.api;

import com.google.gson.Gson;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.event.EventCenter;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.UserManager;
import com.lorvelix.protocol.model.UpdateUserReq;
import com.lorvelix.network.RequestSender;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile requests over the IM link.
 */
public class BuddyRequestApi {
    private static BuddyRequestApi instance;

    public static synchronized BuddyRequestApi getInstance() {
        if (instance == null) {
            instance = new BuddyRequestApi();
        }
        return instance;
    }

    /**
     * Sets the nickname, gender ("m"/"f"), avatar url and birthday of the current user; a null
     * one is left as it is. The local record follows once the server accepts.
     */
    public void updateProfile(String nick, String gender, String avatar, String birthday, ResultCallback callback) {
        UpdateUserReq req = new UpdateUserReq(nick, gender, avatar, birthday);
        RequestSender.getInstance().send(req, new ProfileUpdateCallback(req.getSeriId(), callback, nick, gender, avatar, birthday));
    }

    /**
     * The answer of requestUserInfo: status tells success; data holds the user as "userinfo".
     */
    public interface Callback {
        void onResponse(boolean status, int type, int responseCode, String msg, JSONObject data, ArrayList models);
    }

    /**
     * Fetches the user of jid (UserManager.getUser); the callback and the user-info handlers of
     * EventCenter hear the UserInfo.
     */
    public void queryUserInfo(String jid, int shortjid, final ResultCallback callback) {
        UserManager.getInstance().getUser(jid, shortjid, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                if (callback != null) {
                    callback.onResp(result);
                }
                EventCenter.getInstance().notifyUserInfo(result);
            }

            @Override
            public void onError(Object error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * As queryUserInfo, answered as a Callback with the user as JSON under "userinfo".
     */
    public void requestUserInfo(String jid, int shortjid, final Callback callback) {
        queryUserInfo(jid, shortjid, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                JSONObject data = new JSONObject();
                try {
                    data.put("userinfo", new JSONObject(new Gson().toJson(result)));
                } catch (JSONException e) {
                    callback.onResponse(false, 0, -1, e.getMessage(), null, null);
                    return;
                }
                callback.onResponse(true, 0, 0, null, data, null);
            }

            @Override
            public void onError(Object error) {
                callback.onResponse(false, 0, -1, String.valueOf(error), null, null);
            }

            @Override
            public void onCancel() {
                onError(null);
            }
        });
    }

    /**
     * The relatedness of the current user with jid, or with the users of emails
     * (UserManager.getUserRelatedness); the callback and the relation handlers hear it.
     */
    public void queryRelatedness(String jid, int blockedOtherside, ArrayList<String> emails, final ResultCallback callback) {
        UserManager.getInstance().getUserRelatedness(jid, blockedOtherside, emails, new ResultCallback() {
            @Override
            public void onResp(Object result) {
                if (callback != null) {
                    callback.onResp(result);
                }
                EventCenter.getInstance().notifyRelation(result);
            }

            @Override
            public void onError(Object error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

    /**
     * Puts the profile video at path in the box as fileName, then sets it as the current user's
     * vcr; the callback hears the server's answer.
     */
    public void uploadVcr(final String fileName, String path, final ResultCallback callback) {
        ImageUrlBuilder.getInstance().uploadFile(fileName, path, "avatar", new ResultCallback() {
            @Override
            public void onResp(Object key) {
                UpdateUserReq req = new UpdateUserReq((String) key);
                RequestSender.getInstance().send(req, new ProfileUpdateCallback(req.getSeriId(), callback, null, null, null, null));
            }

            @Override
            public void onError(Object error) {
                callback.onError(error);
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        }, null);
    }
}
