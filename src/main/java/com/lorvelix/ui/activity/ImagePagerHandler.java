/*
 * Message handler for ImagePagerActivity that appends newly arrived image pages for the open chat
 * and closes the viewer on request. Message 260 carries a QdOneMsg and 262 a QdGroupMsg. Each
 * becomes a FinalPage only when it belongs to the open chat and its msgtype is 1002, 1014, 2 or
 * 12. Message 4120 finishes the activity.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.entity.FinalPage;

class ImagePagerHandler extends Handler {
    final ImagePagerActivity activity;

    ImagePagerHandler(ImagePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 260:
                if (msg.obj instanceof QdOneMsg) {
                    QdOneMsg oneMsg = (QdOneMsg) msg.obj;
                    // A different obj type, another jid or any other msgtype is ignored.
                    if (activity.chatJid.equals(oneMsg.jid) && (oneMsg.msgtype == 1002 || oneMsg.msgtype == 1014 || oneMsg.msgtype == 2 || oneMsg.msgtype == 12)) {
                        FinalPage page = ImagePagerActivity.toFinalPage(activity, oneMsg);
                        activity.pages.add(page);
                        // notifyDataSetChanged after the add lets the pager show the new last
                        // page.
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 262:
                if (msg.obj instanceof QdGroupMsg) {
                    QdGroupMsg groupMsg = (QdGroupMsg) msg.obj;
                    // gid is compared as text: a gid of 42 becomes "42" and matches a groupId of
                    // "42".
                    if (activity.groupId.equals("" + groupMsg.gid) && (groupMsg.msgtype == 1002 || groupMsg.msgtype == 1014 || groupMsg.msgtype == 2 || groupMsg.msgtype == 12)) {
                        FinalPage page = ImagePagerActivity.toFinalPage(activity, groupMsg);
                        activity.pages.add(page);
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            case 4120:
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
