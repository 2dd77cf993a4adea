/*
 * Holder for view type 3 that draws a sender label above a message. bind stores the adapter and
 * position, then for each item sets the top padding from the previous adapter item's type and
 * calls updateNickname. Outgoing items (direct 0) get a fixed self label in color_ff0c50. Other
 * items get a nickname in color_28b9c6, whose source depends on the host activity. In a
 * SingleMessageActivity it is the chat partner from UserInfoCache; in a GroupMessageActivity it is
 * the group nick of the message that follows the label.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.SingleChatAdapter;
import com.lorvelix.chat.ui.adapter.holder.view.SenderNicknameMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.SenderNicknameMsg;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.Logger;

@ViewHolder(type = 3)
public class SenderNicknameHolder extends BaseMessageHolder {
    private static final String TAG = SenderNicknameHolder.class.getSimpleName();
    private Context context;
    private SenderNicknameMessageView messageView;
    private SenderNicknameMsg msg;
    private UserInfo userInfo;
    private MessageAdapterBase adapter;
    private int position;

    public SenderNicknameHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.messageView = (SenderNicknameMessageView) itemView;
    }

    @Override
    public void bind(ChatItemGroup group, int position, MessageAdapterBase adapter) {
        this.adapter = adapter;
        // The position must be stored before bindNickname runs, because it reads the position to
        // fetch the previous adapter item.
        this.position = position;
        for (IItemData itemData : group.getItems()) {
            bindNickname((SenderNicknameMsg) itemData);
        }
    }

    private void bindNickname(SenderNicknameMsg message) {
        // updateNickname reads this field, so it must be set first. Any later call to
        // updateNickname reuses the last bound message.
        this.msg = message;

        try {
            // Position 0 has no previous item, so it gets the default padding. Any exception from
            // getItem is logged and falls back to the same default.
            if (position >= 1) {
                // 上一项为时间提示时使用对应的顶部间距
                if (adapter.getItem(position - 1).getType() == 0) {
                    messageView.setPaddingTimeTipsTop();
                } else {
                    messageView.setDefaultPaddingTop();
                }
            } else {
                messageView.setDefaultPaddingTop();
            }
        } catch (Exception e) {
            Logger.log(e);
            messageView.setDefaultPaddingTop();
        }

        updateNickname();
    }

    /**
     * Relies on msg, adapter and context from an earlier bind. Called before any bind, it throws
     * NullPointerException when it reads msg.direct.
     */
    public void updateNickname() {
        //显示我或对方的昵称
        if (msg.direct == 0) {
            messageView.getSenderNicknameView().setTextColor(context.getResources().getColor(R.color.color_ff0c50));
            messageView.getSenderNicknameView().setText("我");
        } else {
            String nickname = "";
            // In a SingleMessageActivity whose adapter is not a SingleChatAdapter, or in any other
            // activity type, the nickname stays empty.
            if (context instanceof SingleMessageActivity) {
                if (adapter instanceof SingleChatAdapter) {
                    String jid = ((SingleChatAdapter) adapter).getJid();
                    userInfo = UserInfoCache.getInstance().getUserInfo(jid, true);
                    if (userInfo != null) {
                        //获取用户昵称
                        if (!TextUtils.isEmpty(userInfo.alias)) {
                            nickname = userInfo.alias;
                        } else {
                            nickname = userInfo.nickname;
                        }
                        Logger.log(TAG, "nickname >>> " + nickname);
                    } else {
                        nickname = "";
                    }
                }
            } else if (context instanceof GroupMessageActivity) {
                // The nick is looked up by the group id and sender jid of afterMsg, the message
                // after this label. Without a group afterMsg the label stays empty.
                if (msg.afterMsg != null && msg.afterMsg instanceof QdGroupMsg) {
                    QdGroupMsg groupMsg = (QdGroupMsg) msg.afterMsg;
                    nickname = GroupInfo.queryNick(groupMsg.gid, groupMsg.jid);
                }
            }
            messageView.getSenderNicknameView().setTextColor(context.getResources().getColor(R.color.color_28b9c6));
            messageView.getSenderNicknameView().setText(nickname);
        }
    }

}
