/*
 * Groups one user's stories for display: counts, the unread list, the story to play first, a
 * thumbnail URL and a time string. It has no JSON annotations, so Gson would use the field names.
 * Equality and hashing delegate entirely to userInfo, so two groups for the same user are equal
 * whatever their counts or lists.
 */
package com.lorvelix.components.story.model.net.data;

import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.story.item.ItemData;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryUserInfo implements ItemData, Serializable {


    private static final long serialVersionUID = 2610513129661339077L;

    public int storyCount;

    public int unreadStoryCount;

    /**
     * Starts as an empty list, so callers can add to it without a null check unless it is
     * reassigned.
     */
    public ArrayList<StoryInfo> unreadStoryList = new ArrayList<StoryInfo>();

    public StoryInfo firstPlayStory;

    public ComponentUserInfo userInfo;

    public String thumUrl;

    public String time;


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null userInfo hashes to 31. Otherwise the result depends on
        // ComponentUserInfo.hashCode.
        result = prime * result + ((userInfo == null) ? 0 : userInfo.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StoryUserInfo other = (StoryUserInfo) obj;
        if (userInfo == null) {
            if (other.userInfo != null)
                return false;
        } else if (!userInfo.equals(other.userInfo))
            return false;
        return true;
    }

}
