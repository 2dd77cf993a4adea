package com.lorvelix.components.story.model.net.data;

/**
 * The story a splice camera starts from.
 */
public class StorySpliceDetail {

    public StoryInfo info;
}
