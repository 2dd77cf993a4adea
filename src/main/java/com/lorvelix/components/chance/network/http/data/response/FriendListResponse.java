package com.lorvelix.components.chance.network.http.data.response;

import com.lorvelix.components.chance.db.entity.Friend;

import java.util.ArrayList;

/**
 * Reply of the radar friend list.
 */
public class FriendListResponse {
    public ArrayList<Friend> list;
}
