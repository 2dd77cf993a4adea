package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of api/status/?friends: the buddies' status texts.
 */
public class StatusResult {
    public List<User> list;

    public static class User {
        public String jid;
        public String status;
    }
}
