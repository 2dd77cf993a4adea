/*
 * Contract for filling a row from its list item, position and owning adapter.
 */
package com.lorvelix.story.ui.adapter.holder;

import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.BaseStoryAdapter;

public interface StoryItemBinder {
    void bind(StoryListItem item, int position, BaseStoryAdapter adapter);
}
