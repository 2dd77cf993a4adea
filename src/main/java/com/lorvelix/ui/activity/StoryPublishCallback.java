/*
 * Publishes an edited story once processing yields its two paths: builds the channel id and title
 * lists, queues the send, notifies handlers, closes the screen and removes the draft. Empty paths
 * abort silently.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.manager.ChannelHistoryManager;
import com.lorvelix.group.StoryShareTask;

import java.util.ArrayList;

class StoryPublishCallback extends BaseEditActivity.UiThreadCallback {
    final StoryClickListener parent;

    StoryPublishCallback(StoryClickListener l) {
        // Qualified super call: UiThreadCallback is an inner class of the activity, so the
        // listener's activity becomes its enclosing instance.
        l.activity.super();
        this.parent = l;
    }

    @Override
    public void onComplete(String path, String data) {
        // On this early return no dialog is dismissed and nothing is shown.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(data)) {
            return;
        }
        ArrayList<String> channelIds = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>(1);
        String[] defaultChannel = parent.activity.getIntent().getStringArrayExtra("default_channel");

        // Channels with an id go into channelIds; those without one contribute their title
        // instead.
        if (parent.activity.channels != null && parent.activity.channels.size() > 0) {
            for (int i = 0; i < parent.activity.channels.size(); i++) {
                if (!TextUtils.isEmpty(parent.activity.channels.get(i).channelId)) {
                    channelIds.add(parent.activity.channels.get(i).channelId);
                } else {
                    titles.add(parent.activity.channels.get(i).title);
                }
            }
        }

        // Default ids from the intent and the filter id are added only if not already present.
        // Example: channels [id "7", no id with title "X"], defaults ["7","9"] and filterId 12
        // give ids ["7","9","12"] and titles ["X"].
        if (defaultChannel != null) {
            for (int i = 0; i < defaultChannel.length; i++) {
                if (!channelIds.contains(defaultChannel[i])) {
                    channelIds.add(defaultChannel[i]);
                }
            }
        }

        if (parent.activity.filterId > 0) {
            if (!channelIds.contains(parent.activity.filterId + "")) {
                channelIds.add(parent.activity.filterId + "");
            }
        }
        // The filter id is recorded in channel history even when it was already in the list.
        if (parent.activity.filterId > 0) {
            ChannelHistoryManager.getInstance().record(parent.activity.filterId);
        }

        if (parent.activity.dataType == 1 && !TextUtils.isEmpty(parent.activity.musicId)) {
            String musicName = parent.activity.musicId;
        }
        parent.activity.uploadEditKey(1);
        // A missing "limt_time" extra defaults to 0.
        int limitDay = parent.activity.getIntent().getIntExtra("limt_time", 0);
        StoryShareTask.getInstance().sendUGC(null, true, titles, channelIds, false, limitDay, path, data, parent.activity.dataType, false, null, null);
        ProtocolHandlers.getInstance().moneyHandler.sendNotify();
        ProtocolHandlers.getInstance().chanceHandler.sendNotify(0);
        // Any draft is deleted only after the send has been queued and the screen
        // closed.
        parent.activity.setResult(Activity.RESULT_OK);
        parent.activity.finish();
        if (parent.activity.draftId > 0) {
            UGCDraftDAO.deleteByRid(parent.activity.draftId);
        }
    }
}
