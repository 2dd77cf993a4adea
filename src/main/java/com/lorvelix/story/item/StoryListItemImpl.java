/*
 * Mutable holder behind StoryListItem whose getters return the public fields that
 * StoryListConverter fills in, so any field can be reassigned after creation.
 */
package com.lorvelix.story.item;

public class StoryListItemImpl implements StoryListItem {
    public int type;
    public ItemData data;
    public int index;
    public int total;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public ItemData getData() {
        return data;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public int getTotal() {
        return total;
    }
}
