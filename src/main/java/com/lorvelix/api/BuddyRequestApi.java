package com.lorvelix.api;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.UpdateUserReq;
import com.lorvelix.network.RequestSender;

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
}
