package com.lorvelix.components.story.model.net.data;

import java.util.ArrayList;

/**
 * Stories of several users (hot, random and school lists).
 */
public class StoryVariousUserList {

    public ArrayList<StoryInfo> list;
}
