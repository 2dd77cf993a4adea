/*
 * Receives a page of mass messages for MassMsgLoadTask and updates the activity's paging state. It
 * then converts the messages to chat items and posts them to MassMsgShowRunnable on the UI thread.
 * Errors post MassMsgErrorRunnable, and cancels are ignored.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.chat.adapter.MessageAdapterHelper;
import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.callback.ResultCallback;

import java.util.List;

/**
 * 更新界面, 用于 MassMsgActivity
 */
class MassMsgLoadCallback implements ResultCallback {

    final MassMsgLoadTask parent;

    MassMsgLoadCallback(MassMsgLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void onResp(final Object result) {
        List list = (List) result;
        if(result != null) {
            // 不足一页时视为没有更多
            if(list.size() < 20) {
                // For example, 12 messages set noMoreData and stop further scroll loads, while
                // exactly 20 leave it false, so one more load may return 0.
                this.parent.activity.noMoreData = true;
            } else {
                this.parent.activity.noMoreData = false;
            }

            MassMsgActivity massMsgActivity = this.parent.activity;
            // loadedCount is the offset that the scroll listener passes to the next loadMessages
            // call.
            massMsgActivity.loadedCount = massMsgActivity.loadedCount + list.size();
            if(this.parent.type == 0 && list.size() > 0) {
                QdOneMsg msg = (QdOneMsg) list.get(0);
                MailBoxDAO.updateMassInfo(msg.msgid, msg.mass_read, msg.mass_capture);
            }
            List<ChatItemGroup> items = MessageAdapterHelper.toChatItems(list, this.parent.activity.noMoreData);
            this.parent.activity.runOnUiThread(new MassMsgShowRunnable(this, items));
        }
    }

    @Override
    public void onError(Object result) {
        this.parent.activity.runOnUiThread(new MassMsgErrorRunnable(this));
    }

    @Override
    public void onCancel() {
    }
}
