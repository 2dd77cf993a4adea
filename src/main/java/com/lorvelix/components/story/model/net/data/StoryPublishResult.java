package com.lorvelix.components.story.model.net.data;

/**
 * The server's copy of a story just published.
 */
public class StoryPublishResult {

    public StoryInfo info;
}
