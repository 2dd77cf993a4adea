package com.lorvelix.components.story.model.net.data;

import com.lorvelix.components.common.network.data.CommentInfo;
import com.lorvelix.components.common.network.data.ComponentUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One story with its likers and first comments (api/story/res/{jid}/{resid}?infov2).
 * postPriv 1 lets the viewer comment, talkPriv 1 lets the viewer reply in a chat;
 * spliceStoryViewPriv and spliceStoryInfo name the story this one was spliced from, when any.
 */
public class StoryDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    public StoryInfo info;

    public ArrayList<ComponentUserInfo> goodList;

    public List<CommentInfo> commentList;

    public int postPriv;

    public int talkPriv;

    public String spliceStoryViewPriv;

    public StoryInfo spliceStoryInfo;
}
