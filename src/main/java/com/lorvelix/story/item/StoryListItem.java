package com.lorvelix.story.item;

/**
 * One entry of the story lists: its view type, its data, and for channel rows its place in the row
 * group (index of total).
 */
public interface StoryListItem {
    int getType();

    ItemData getData();

    int getIndex();

    int getTotal();
}
