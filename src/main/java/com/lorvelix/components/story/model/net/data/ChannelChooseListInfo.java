package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * Channels offered when a story is published.
 */
public class ChannelChooseListInfo {

    public ArrayList<StoryChannel> list;
}
