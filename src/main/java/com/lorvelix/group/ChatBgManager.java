package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.ChatBgRequest;

/**
 * Chat backgrounds of a buddy (isUser) or a group on the members server: read, set and reset,
 * and the upload of a clipped picture that becomes a buddy's chat background.
 */
public class ChatBgManager {
    private static ChatBgManager instance;

    private ChatBgManager() {

    }

    public static ChatBgManager getInstance() {
        synchronized (ChatBgManager.class) {
            if (instance == null) {
                instance = new ChatBgManager();
            }
            return instance;
        }
    }

    /**
     * Uploads the picture at localPath under the key bgName, then makes it the chat background
     * with jid; the callback gets the server's answer (JSON).
     */
    public void uploadBg(final String jid, String localPath, final String bgName, final ResultCallback callback) {
        ImageUrlBuilder.getInstance().uploadImage(bgName, localPath, "message", new ResultCallback() {
            @Override
            public void onResp(Object result) {
                setChatBg(jid, true, String.valueOf(result), callback);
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

    /** The current background (a ChatBgResult). */
    public void getChatBg(String jid, boolean isUser, ResultCallback callback) {
        new ChatBgRequest().fetchChatBg(jid, isUser, new ChatBgCallback(this, callback));
    }

    public void setChatBg(String jid, boolean isUser, String bg, ResultCallback callback) {
        new ChatBgRequest().uploadChatBg(jid, isUser, bg, new HttpCallbackAdapter(this, callback));
    }

    /** Back to the default background (a Boolean). */
    public void deleteChatBg(String jid, boolean isUser, ResultCallback callback) {
        new ChatBgRequest().fetchChatBgFlag(jid, isUser, new BooleanCallback(this, callback));
    }
}
