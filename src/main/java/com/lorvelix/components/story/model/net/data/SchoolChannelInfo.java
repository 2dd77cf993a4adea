package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * School channels; mySchoolChannel is the viewer's own school, when set.
 */
public class SchoolChannelInfo {

    public StoryChannel mySchoolChannel;

    public ArrayList<StoryChannel> list;
}
