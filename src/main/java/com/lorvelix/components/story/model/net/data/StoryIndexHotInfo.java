package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * One page of the hot story index.
 */
public class StoryIndexHotInfo {

    public ArrayList<StoryInfo> list;
}
