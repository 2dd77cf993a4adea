package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * Stories of a randomly picked user.
 */
public class StoryRandomUser {

    public StoryUserInfo userInfo;

    public ArrayList<StoryInfo> list;
}
