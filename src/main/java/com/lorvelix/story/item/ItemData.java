package com.lorvelix.story.item;

/**
 * Marker for the data an entry of the story lists carries (stories, users, channels, banners, ads).
 */
public interface ItemData {
}
