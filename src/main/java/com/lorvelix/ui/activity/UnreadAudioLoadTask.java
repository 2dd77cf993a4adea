package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.task.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the unread voice messages of the conversation AudioFullActivity plays, then starts the
 * first.
 */
class UnreadAudioLoadTask extends BackgroundTask {

    final AudioFullActivity activity;
    List<QdBaseMsg> msgs = new ArrayList<>();

    UnreadAudioLoadTask(AudioFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if (activity.mailType == 1) {
            msgs.addAll(QdGroupMsgDAO.queryUnreadAudioMsg(Long.parseLong(activity.mailId)));
        } else {
            msgs.addAll(QdOneMsgDAO.queryUnreadAudioMsg(activity.mailId));
        }
    }

    @Override
    protected void onPostRun() {
        activity.queue.clear();
        activity.queue.addAll(msgs);
        activity.playNext();
    }

    /**
     * The listener of the voice message now playing.
     */
    TransitMsgPlayerListener newPlayerListener() {
        return new TransitMsgPlayerListener(this);
    }
}
