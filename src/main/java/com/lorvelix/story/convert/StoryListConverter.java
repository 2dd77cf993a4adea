/*
 * Turns network story responses into the flat, typed StoryListItem list that the adapters render,
 * and back. convertDiscovery lays out a discovery page in a fixed order: banner, then columns,
 * then hot channels. convertStoryList wraps plain stories, and extractStories reverses it by
 * picking out the type-1 items. The create helpers only set a type and the payload, plus, for
 * channel cells, the cell's position within its group and the group size.
 */
package com.lorvelix.story.convert;

import com.lorvelix.components.story.model.net.data.StoryDiscoveryInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryJumpEntity;
import com.lorvelix.components.story.model.net.data.StoryPageAreasEntity;
import com.lorvelix.story.item.ItemData;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.item.StoryListItemImpl;

import java.util.ArrayList;
import java.util.List;

public class StoryListConverter {
    private static final String TAG = StoryListConverter.class.getSimpleName();

    /**
     * Returns null when there is no response or no page areas. Otherwise it returns a list that is
     * empty if every section is null or empty, because missing sections are skipped rather than
     * given placeholders.
     */
    public static final List<StoryListItem> convertDiscovery(StoryDiscoveryInfo response) {
        if (response == null || response.pageAreas == null) {
            return null;
        }

        List<StoryListItem> items = new ArrayList<>();

        //banner
        if (response.pageAreas.bannerList != null && !response.pageAreas.bannerList.isEmpty()) {
            // All banners collapse into one type-5 item that carries the whole list, so the banner
            // strip takes a single row.
            StoryPageAreasEntity.StoryBannerListInfo item = new StoryPageAreasEntity.StoryBannerListInfo();
            item.mBannerList = response.pageAreas.bannerList;

            items.add(createBannerItem(item));
        }

        //栏目
        if (response.pageAreas.columnList != null && !response.pageAreas.columnList.isEmpty()) {
            List<StoryJumpEntity> categoryList = response.pageAreas.columnList;
            if (categoryList.size() % 4 != 0) { //补足一行
                // Pads the columns to full rows of four with entries flagged isFake, appended to
                // the response's own column list, so the response is changed in place. Example: 6
                // columns give 6 % 4 = 2, padding 2, so 8 type-8 items each with total 8.
                int padding = 4 - categoryList.size() % 4;
                for (int i = 0; i < padding; i++) {
                    StoryJumpEntity specialEntity = new StoryJumpEntity();
                    specialEntity.isFake = true;
                    categoryList.add(specialEntity);
                }
            }
            for (int i = 0; i < categoryList.size(); i++) {
                StoryListItem item = createChannelItem(8, categoryList.get(i), i, categoryList.size());
                items.add(item);
            }
        }

        //话题
        if (response.pageAreas.hotChannelList != null && !response.pageAreas.hotChannelList.isEmpty()) {
            List<StoryJumpEntity> favouritesList = response.pageAreas.hotChannelList;

            int total = favouritesList.size();
            // When the all-channels switch is 1, total counts one extra cell, so every hot channel
            // item already knows the trailing entry exists.
            if (response.config != null && response.config.allChannelSwitch == 1) {
                total++;
            }

            int i = 0;
            for (; i < favouritesList.size(); i++) {
                StoryListItem item = createChannelItem(7, favouritesList.get(i), i, total);
                items.add(item);
            }

            if (response.config != null && response.config.allChannelSwitch == 1) {
                // The trailing entry is a blank entity with gotoType "-1" placed after the real
                // ones. Example: 5 hot channels get indices 0 to 4, and this entry gets index 5;
                // all six have total 6.
                StoryJumpEntity entity = new StoryJumpEntity();
                entity.gotoType = "-1";
                StoryListItem item = createChannelItem(7, entity, i, total);
                items.add(item);
            }
        }

        return items;
    }

    /**
     * Wraps each story as a type-1 item, keeping order and size; a null list yields null and an
     * empty list yields an empty list.
     */
    public static List<StoryListItem> convertStoryList(List<StoryInfo> storyList) {
        if (storyList != null) {
            List<StoryListItem> items = new ArrayList<>(storyList.size());
            for (StoryInfo info : storyList) {
                StoryListItem item = createStoryItem(1, info);
                items.add(item);
            }
            return items;
        }
        return null;
    }

    /**
     * Keeps only type-1 items whose data is a StoryInfo, so banner and channel items from
     * convertDiscovery are dropped; returns null only for null input.
     */
    public static List<StoryInfo> extractStories(List<StoryListItem> items) {
        if (items == null) {
            return null;
        }

        List<StoryInfo> stories = new ArrayList<>(items.size());
        for (StoryListItem item : items) {
            if (item.getType() == 1) {
                ItemData data = item.getData();
                if (data instanceof StoryInfo) {
                    stories.add((StoryInfo) data);
                }
            }
        }
        return stories;
    }


    private static StoryListItem createStoryItem(int type, StoryInfo story) {
        StoryListItemImpl item = new StoryListItemImpl();
        item.type = type;
        item.data = story;
        return item;
    }

    /**
     * index and total place a cell within its own section, not within the whole list.
     */
    private static StoryListItem createChannelItem(int type, StoryJumpEntity response, int index, int total) {
        StoryListItemImpl item = new StoryListItemImpl();
        item.type = type;
        item.index = index;
        item.total = total;
        item.data = response;
        return item;
    }

    private static StoryListItem createBannerItem(StoryPageAreasEntity.StoryBannerListInfo response) {
        StoryListItemImpl item = new StoryListItemImpl();
        item.type = 5;
        item.data = response;
        return item;
    }
}
