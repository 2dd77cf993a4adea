/*
 * Base class for chat list holders. It colors a message's left line by direction and status, and
 * it resolves a title for a message from the user or group caches. It also opens a list dialog of
 * delete menu entries under that title. Subclasses call setBubbleColor while binding and call
 * showDeleteDialog from a menu action. The dialog is kept in a field so the
 * DeleteMenuItemClickListener, which receives this holder, can reach it.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.DialogUtils;

import java.util.Arrays;

public abstract class BaseMessageHolder extends RecyclerView.ViewHolder implements MessageHolderContract {
    /**
     * The dialog most recently opened by showDeleteDialog; each call replaces it, and it is null
     * until the first call.
     */
    Dialog dialog;

    public BaseMessageHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据消息方向和状态设置左侧竖线颜色
     */
    public void setBubbleColor(QdBaseMsg message, View leftLineView) {
        // Order matters here: the stat 2 test must come before the plain direct 0 branch, or those
        // messages would get the color_ff0c50 line. Any direct other than 0 gets color_28b9c6.
        if (message.stat == 2 && message.direct == 0) {
            leftLineView.setBackgroundResource(R.color.color_9e9e9e);
        } else if (message.direct == 0) {
            leftLineView.setBackgroundResource(R.color.color_ff0c50);
        } else {
            leftLineView.setBackgroundResource(R.color.color_28b9c6);
        }
    }

    /**
     * Returns the cached user's display nick for one-to-one messages and the cached group name for
     * group messages. It returns an empty string for an uncached user or any other message type. A
     * group with no cached entry, or an empty name, gets the fixed fallback label instead.
     */
    protected String getSenderName(QdBaseMsg msg) {
        String nick = "";
        if (msg instanceof QdOneMsg) {
            UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(msg.jid);
            if (userInfo == null) {
                nick = "";
            } else {
                nick = userInfo.getDispalyNick();
            }
        } else if (msg instanceof QdGroupMsg) {
            GroupInfo groupInfo = GroupInfoCache.getInstance().getGroup(((QdGroupMsg) msg).gid, true);
            if (groupInfo != null) {
                nick = groupInfo.name;
            }
            if (TextUtils.isEmpty(nick))
                nick = "群聊";
        }
        return nick;
    }

    public void showDeleteDialog(final QdBaseMsg msg, final Context mContext, final MessageAdapterBase adapter) {
        String title = getSenderName(msg);
        // Menu entries come from the msg_del_menus_arr string array. The listener receives this
        // holder, the adapter and the message, so the chosen entry can act on all three.
        dialog = DialogUtils.generateListDialog(mContext, Arrays.asList(mContext.getResources().getStringArray(R.array.msg_del_menus_arr)), title, new DeleteMenuItemClickListener(this, adapter, msg));
        dialog.show();
    }
}
