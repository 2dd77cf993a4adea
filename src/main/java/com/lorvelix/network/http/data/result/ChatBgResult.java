package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of the chat background calls (api/bg/): the backgrounds set for a chat.
 */
public class ChatBgResult {
    public List<ChatBg> list;

    public static class ChatBg {
        public String bg;
        public int is_default;
        public String to_jid;
        public String to_groupid;
    }
}
