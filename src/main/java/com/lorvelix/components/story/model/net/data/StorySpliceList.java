package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * Stories spliced onto one story.
 */
public class StorySpliceList {

    public ArrayList<StoryInfo> list;
}
