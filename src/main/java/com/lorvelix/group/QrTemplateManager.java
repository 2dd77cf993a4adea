package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.network.http.data.DownloadRequest;

public class ChatBgManager2 {
    private static final String TAG = ChatBgManager2.class.getSimpleName();
    private static ChatBgManager2 instance;

    private ChatBgManager2() {

    }

    public static ChatBgManager2 getInstance() {
        synchronized (ChatBgManager2.class) {
            if (instance == null) {
                instance = new ChatBgManager2();
            }
            return instance;
        }
    }

    /**
     * Every call starts a new DownloadRequest. Overlapping calls each download separately.
     */
    public void loadChatBackground(ResultCallback listener) {
        DownloadRequest request = new DownloadRequest();
        request.download(new ChatBgRequestCallback(this, listener));
    }
}
