/*
 * Group-chat rows on top of the shared message adapter, keyed by one group id, with resend and
 * delete done against the group message store and GroupEngine.
 */
package com.lorvelix.chat.ui.adapter;

import android.content.Context;

import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.group.GroupEngine;

/**
 * The rows of the chat of group gid.
 */
public class GroupChatAdapter extends RowActionListener {

    private final long gid;

    public GroupChatAdapter(Context context, long gid) {
        super(context);
        this.gid = gid;
        this.storyFrom = 2;
    }

    public long getGid() {
        return gid;
    }

    /**
     * Sends again the failed message whose "send failed" row is at position.
     */
    public void resend(int position) {
        for (IItemData item : getItem(position).getItems()) {
            if (item instanceof QdGroupMsg) {
                QdGroupMsg msg = (QdGroupMsg) item;
                // The state is reset to 0 both in memory and in the store before sending, and the
                // row at position, the one that was tapped, is removed.
                msg.stat = 0;
                QdGroupMsgDAO.updateMsgStatus(msg.rowid, 0, -1L);
                data.remove(position);
                notifyDataSetChanged();
                // Returns after the first message in the row, so each tap resends one message.
                GroupEngine.getInstance().sendMsg(msg);
                return;
            }
        }
    }

    public void refreshSnapshots() {
        notifyDataSetChanged();
    }

    @Override
    public void deleteMsg(long rowid) {
        // The stored message is deleted first, then every row tied to that rowid is removed from
        // the list.
        QdGroupMsgDAO.deleteMsgByRid(rowid);
        removeRows(rowid);
    }
}
