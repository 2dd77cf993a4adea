package com.lorvelix.components.story.model.data;

import java.io.Serializable;
import java.util.HashSet;

/**
 * Jids whose stories are hidden from the friends' story list, cached under
 * "story_greylist_cache".
 */
public class StoryGreyList implements Serializable {

    private static final long serialVersionUID = 1L;

    public HashSet<String> greylist;
}
