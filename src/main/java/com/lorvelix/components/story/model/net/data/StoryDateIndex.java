package com.lorvelix.components.story.model.net.data;

import java.io.Serializable;
import java.util.List;

/**
 * A user's story days (api/story/user/{jid}?stat). getPriv 0 means the viewer may not see them;
 * pref_story_stranger 0 means strangers are shut out.
 */
public class StoryDateIndex {

    public int getPriv;

    public int pref_story_stranger;

    public List<DateList> list;

    /**
     * A day of one user's stories.
     */
    public static class StoryDateInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        public String jid;

        public String cdate;
    }

    /**
     * One row of the day list; rows with a negative jid are the list's own blank and privacy rows.
     */
    public static class DateList extends StoryDateInfo {

        private static final long serialVersionUID = 1L;

        public int num;

        public List<StoryInfo> list;
    }
}
