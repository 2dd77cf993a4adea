package com.lorvelix.components.story.model.net.data;

import com.lorvelix.components.common.network.data.ComponentUserInfo;

import java.util.ArrayList;

/**
 * One user's stories of a day (api/story/user/{jid}?list); userInfo is shared by all of them.
 */
public class StorySameUserList {

    public ComponentUserInfo userInfo;

    public ArrayList<StoryInfo> list;
}
