/*
 * Renders buddy-operation rows for view type 6: msgtype 7 shows the content as emoji-parsed text,
 * and msgtype 20 parses JSON content whose "type" field picks one of five scenes. Each bind looks
 * up the sender in UserInfoCache and points one reused BuddyInviteClickListener at that user.
 * Scenes 1 to 3 show the action button wired to that listener, which sends an add-buddy request
 * with a BuddyInviteCallback. Items are bound in order, so later items overwrite what earlier ones
 * set.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.BuddyOperMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.UserManager;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import org.json.JSONObject;

import java.util.List;

@ViewHolder(type = 6)
public class BuddyOperMessageHolder extends BaseMessageHolder {

    private Context context;
    private BuddyOperMessageView messageView;
    /**
     * Created on the first bind and reused afterwards; only its user is swapped, so a button
     * already wired to it acts on the most recently bound user.
     */
    private BuddyInviteClickListener actionListener;

    public BuddyOperMessageHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        messageView = (BuddyOperMessageView) itemView;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase listener) {
        List<IItemData> datas = group.getItems();
        for (IItemData data : datas) {
            if (data == null) {
                Logger.log("Group", "msg is null");
                continue;
            }
            bindBuddyOperMessage((QdBaseMsg) data);
        }
    }


    private void bindBuddyOperMessage(QdBaseMsg msg) {
        TextView messageTv = this.messageView.getMessageContentView();
        TextView buddyOperTv = this.messageView.getBuddyOperView();
        // May be null; the listener then ignores taps on the button.
        UserInfo userInfo = UserInfoCache.getInstance().getUserInfo(msg.jid, true);
        if (actionListener == null)
            actionListener = new BuddyInviteClickListener(userInfo);
        else
            actionListener.user = userInfo;

        // A msgtype other than 7 or 20 changes neither text nor button visibility, so a recycled
        // view keeps whatever it last showed.
        if (msg.msgtype == 7) {
            messageTv.setText(EmojiParser.getInstance(context).parse(msg.content));
            buddyOperTv.setVisibility(View.GONE);
        } else if (msg.msgtype == 20) {
            // When this yields null the view is left as it was.
            JSONObject contentObj = JsonUtil.parseObject(msg.content);
            if (contentObj != null) {
                // Scenes 1 to 3 build text from the JSON nickname (plus name in parentheses for
                // scene 1) and show the button; 4 and 5 show fixed emoji text and hide it; any
                // other value changes nothing. E.g. {type:1, nickname:"A", name:"B"} gives "A (B)"
                // followed by the fixed suffix.
                int scene = contentObj.optInt("type");
                if (scene == 1) {
                    StringBuilder contentSb = new StringBuilder();
                    contentSb.append(contentObj.optString("nickname")).append(" (")
                            .append(contentObj.optString("name")).append(")")
                            .append("来伙星啦");
                    messageTv.setText(contentSb.toString());
                    buddyOperTv.setVisibility(View.VISIBLE);
                    buddyOperTv.setOnClickListener(actionListener);
                } else if (scene == 2) {
                    StringBuilder contentSb = new StringBuilder();
                    contentSb.append(contentObj.optString("nickname")).append(" ")
                            .append("应邀来伙星啦");
                    messageTv.setText(contentSb.toString());
                    buddyOperTv.setVisibility(View.VISIBLE);
                    buddyOperTv.setOnClickListener(actionListener);
                } else if (scene == 3) {
                    StringBuilder contentSb = new StringBuilder();
                    contentSb.append(contentObj.optString("nickname")).append(" ")
                            .append("快加我吧");
                    messageTv.setText(contentSb.toString());
                    buddyOperTv.setVisibility(View.VISIBLE);
                    buddyOperTv.setOnClickListener(actionListener);
                } else if (scene == 4) {
                    messageTv.setText(EmojiParser.getInstance(context).parse("我应邀来伙星啦，我们已互加好友了/EM011", messageTv.getTextSize()));
                    buddyOperTv.setVisibility(View.GONE);
                } else if (scene == 5) {
                    messageTv.setText(EmojiParser.getInstance(context).parse("我们已互加好友了/EM011", messageTv.getTextSize()));
                    buddyOperTv.setVisibility(View.GONE);
                }
            }
        }
    }

    class BuddyInviteClickListener implements View.OnClickListener {

        /**
         * Not final so bindBuddyOperMessage can repoint the shared listener at each bound
         * message's user.
         */
        private UserInfo user;

        public BuddyInviteClickListener(UserInfo userInfo) {
            this.user = userInfo;
        }

        @Override
        public void onClick(View v) {
            // Enter and exit must pair, so the null-user return calls exit before leaving.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (user == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            UserManager.getInstance().addBuddy(user.jid, user.nickname, user.avatar, null, 0, new BuddyInviteCallback(this));
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
