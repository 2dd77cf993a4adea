/*
 * Holds the view count as text and two visitor lists, each visitor with its jid, profile and mtime
 * text.
 */
package com.lorvelix.components.story.model.net.data;

import com.lorvelix.components.common.network.data.ComponentUserInfo;

import java.util.ArrayList;

/**
 * Who viewed a story (api/story/res/{jid}/{storyId}?visit): friends first, then others.
 */
public class StoryVisitorList {

    /**
     * This is text, not a number, so parse it before doing arithmetic.
     */
    public String viewnum;

    public ArrayList<Visitor> friendList;

    public ArrayList<Visitor> guestList;

    public static class Visitor {

        public String jid;

        public ComponentUserInfo userinfo;

        public String mtime;
    }
}
