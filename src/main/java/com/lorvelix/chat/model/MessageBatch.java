package com.lorvelix.chat.model;

import android.text.TextUtils;

/**
 * Walks a run of messages two at a time: the keys of the previous and the current message tell
 * whether the current one belongs to a batch sent together (same group id and same type).
 */
public class MessageBatch {

    public GroupTypeKey prevKey;
    public GroupTypeKey currKey;

    public boolean isMultiple() {
        return prevKey != null && currKey != null && !TextUtils.isEmpty(currKey.groupId)
                && currKey.groupId.equals(prevKey.groupId) && currKey.dataType == prevKey.dataType;
    }

    public static class GroupTypeKey {
        public final String groupId;
        public final int dataType;

        public GroupTypeKey(String groupId, int dataType) {
            this.groupId = groupId;
            this.dataType = dataType;
        }
    }
}
