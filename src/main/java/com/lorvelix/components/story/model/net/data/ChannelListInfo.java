package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * The channel types screen; allSchoolSwitch 1 shows the school entry.
 */
public class ChannelListInfo {

    public int allSchoolSwitch;

    public ArrayList<StoryChannel> list;
}
