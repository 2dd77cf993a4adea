package com.lorvelix.network.http.data.result;

import java.util.List;

/**
 * Reply of api/score/?friends: the user's score, the share of users it beats, and the buddies'
 * scores.
 */
public class FriendScoreResult {
    public Integer user_score;
    public String user_percent;
    public List<Friend> list;

    public static class Friend {
        public String jid;
        public int score;
    }
}
