package com.lorvelix.chat.ui.adapter;

import android.content.Context;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.utils.JsonUtil;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A chat adapter whose rows can be acted on: delete a message, open the stories shared in the
 * chat (storyFrom tells the story pager where it was opened from).
 */
public abstract class RowActionListener extends MessageAdapterBase {

    public int storyFrom;

    public RowActionListener(Context context) {
        super(context);
    }

    /**
     * Deletes the stored message and its row.
     */
    public abstract void deleteMsg(long rowid);

    public void deleteRow(long rowid) {
        deleteMsg(rowid);
    }

    /**
     * Removes the rows of the message from the list.
     */
    protected void removeRows(long rowid) {
        for (int i = data.size() - 1; i >= 0; i--) {
            ChatItemGroup group = data.get(i);
            for (IItemData item : group.getItems()) {
                if (item instanceof QdBaseMsg && ((QdBaseMsg) item).rowid == rowid) {
                    data.remove(i);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The stories shared in this chat, in the order shown.
     */
    public ArrayList<StoryInfo> getStoryList(QdBaseMsg msg) {
        ArrayList<StoryInfo> stories = new ArrayList<>();
        for (ChatItemGroup group : data) {
            if (group.getType() != 8) {
                continue;
            }
            for (IItemData item : group.getItems()) {
                JSONObject json = JsonUtil.parse(((QdBaseMsg) item).content);
                if (json != null) {
                    StoryInfo info = new StoryInfo();
                    info.storyId = json.optString("storyid");
                    info.jid = json.optString("jid");
                    info.res = json.optString("res");
                    info.type = json.optInt("type");
                    info.thumbnail = json.optString("thumbnail");
                    stories.add(info);
                }
            }
        }
        return stories;
    }

    public void onStoryOpen(QdBaseMsg msg) {
        if (msg.direct == QdBaseMsg.DIRECT_OTHER && msg.stat == 3) {
            msg.stat = 4;
            notifyDataSetChanged();
        }
    }
}
