/*
 * Holds the rows of one chat with jid and adds the one-to-one actions on them: resending a failed
 * message and deleting a stored one. storyFrom is set to 1 for stories opened from these rows.
 */
package com.lorvelix.chat.ui.adapter;

import android.content.Context;

import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.MessageManager;

/**
 * The rows of a one-to-one chat with jid.
 */
public class SingleChatAdapter extends RowActionListener {

    private final String jid;

    public SingleChatAdapter(Context context, String jid) {
        super(context);
        this.jid = jid;
        this.storyFrom = 1;
    }

    public String getJid() {
        return jid;
    }

    /**
     * Sends again the failed message whose "send failed" row is at position.
     */
    public void resend(int position) {
        // getItem(position) is the row group; only its first QdOneMsg is resent, and the return
        // stops the loop.
        for (IItemData item : getItem(position).getItems()) {
            if (item instanceof QdOneMsg) {
                QdOneMsg msg = (QdOneMsg) item;
                msg.stat = 0;
                QdOneMsgDAO.updateMsgStatus(msg.rowid, 0, -1L);
                // The group is removed by position, so the whole "send failed" row goes before the
                // message is handed to MessageManager for delivery.
                data.remove(position);
                notifyDataSetChanged();
                MessageManager.getInstance().deliverMsgQuiet(msg);
                return;
            }
        }
    }

    public void refreshSnapshots() {
        notifyDataSetChanged();
    }

    @Override
    public void deleteMsg(long rowid) {
        // The stored message goes first; removeRows then walks the list from its end, so removing
        // rows does not shift the ones still to check.
        QdOneMsgDAO.deleteMsgByRid(rowid);
        removeRows(rowid);
    }
}
