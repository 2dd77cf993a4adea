package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * The viewer's own stories in the discovery page areas; storynum is their count as text.
 */
public class MyStoryInfo {

    public String storynum;

    public ArrayList<StoryInfo> storyList;
}
