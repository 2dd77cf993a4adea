package com.lorvelix.model;

import com.lorvelix.entity.interact.InteractFunnyMsgModel;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * The body of a funny message (MsgType MSG_P2P_FUNNY / MSG_GROUP_FUNNY): the action as JSON.
 */
public class FunnyMessageCodec {

    public static String toJson(InteractFunnyMsgModel model) {
        return new Gson().toJson(model);
    }

    /** null when content is not a funny message. */
    public static InteractFunnyMsgModel fromJson(String content) {
        try {
            return new Gson().fromJson(content, InteractFunnyMsgModel.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
