/*
 * Holds the recommend reply: result carries the server's outcome text, and list the users with
 * jid, nickname, avatar and status.
 */
package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of api/app/user?recommend: users recommended as buddies.
 */
public class RecommendResult {
    public String result;
    public List<RecommendInfo> list;

    public static class RecommendInfo {
        public String jid;
        public String nickname;
        public String avatar;
        public String status;
    }
}
