package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * One page of a channel's hot or new stories.
 */
public class ChannelStoryList {

    public StoryChannel channel;

    public ArrayList<StoryInfo> list;
}
