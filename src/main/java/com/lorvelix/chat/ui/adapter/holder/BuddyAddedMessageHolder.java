/*
 * Renders the chat row that reports a buddy was added, registered for view type 15. bindData
 * stores the adapter and binds each non-null item in turn, so the last one bound stays on screen
 * and is the message held in msg. Outgoing messages (direct 0) fill a text template with the
 * cached nickname or the jid and keep the action button hidden. Incoming ones read nickname and
 * scenario from JSON content, show the button and wire it to a BuddyAddedClickListener, whose tap
 * sends an add-buddy request; its BuddyAddedCallback deletes the bound row when the result is 0.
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
import com.lorvelix.utils.Logger;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

@ViewHolder(type = 15)
public class BuddyAddedMessageHolder extends BaseMessageHolder {

    private Context context;
    private BuddyOperMessageView messageView;

    /**
     * Kept on the holder rather than passed down, because the click listener and its callback
     * reach the adapter through the holder after binding has finished.
     */
    MessageAdapterBase listener;
    /**
     * BuddyAddedCallback takes msg when the add-back is tapped, and reads listener when the request
     * completes.
     */
    QdBaseMsg msg;

    public BuddyAddedMessageHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        messageView = (BuddyOperMessageView) itemView;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase listener) {
        this.listener = listener;
        List<IItemData> datas = group.getItems();
        for (IItemData data : datas) {
            if (data == null) {
                Logger.log("Group", "msg is null");
                continue;
            }
            bindAddedMessage((QdBaseMsg) data);
        }
    }

    private void bindAddedMessage(QdBaseMsg msg) {
        this.msg = msg;
        TextView textView = messageView.getMessageContentView();
        TextView buddyOperTv = messageView.getBuddyOperView();
        // Hidden first so a recycled view that last showed an incoming message does not keep the
        // button when it now shows an outgoing one.
        buddyOperTv.setVisibility(View.GONE);
        if (msg.direct == 0) {
            UserInfo user = UserInfoCache.getInstance().getUserInfo(msg.jid, true);
            // '*' is the placeholder: the cached nickname replaces it, or the raw jid when the
            // cache has no user, e.g. jid "u42" with no cached user yields the template with u42
            // in place of '*'.
            String content = "我把*加为好友了";
            if (user != null) {
                content = content.replace("*", user.nickname);
            } else {
                content = content.replace("*", msg.jid);
            }
            textView.setText(EmojiParser.getInstance(context).parse(content, textView.getTextSize()));
        } else {
            JSONObject contentObj = null;
            try {
                // optString and optInt give an empty string and 0 for missing keys, so only
                // unparsable content throws; the catch then skips the text and leaves the button
                // hidden.
                contentObj = NBSJSONObjectInstrumentation.init(msg.content);
                String nickname = contentObj.optString("nickname");
                int type = contentObj.optInt("scenario");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(nickname).append("刚刚把你加为好友了");
                // Scenario 5 appends a fixed suffix; every other value, including a missing key
                // read as 0, leaves the text as built.
                if (type == 5) {
                    stringBuilder.append("--漂流瓶");
                }
                textView.setText(stringBuilder.toString());

                buddyOperTv.setVisibility(View.VISIBLE);
                UserInfo user = UserInfoCache.getInstance().getUserInfo(msg.jid, true);
                // A new listener is made on every bind and captures the user looked up now; if the
                // cache returns null, taps on the button do nothing.
                buddyOperTv.setOnClickListener(new BuddyAddedClickListener(user));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    class BuddyAddedClickListener implements View.OnClickListener {
        private final String tag = BuddyAddedClickListener.class.getSimpleName();

        /**
         * Gives BuddyAddedCallback a path to the holder's msg, read when the callback is built at
         * tap time, and to its adapter, read when the request completes.
         */
        final BuddyAddedMessageHolder holder = BuddyAddedMessageHolder.this;

        private UserInfo user;

        public BuddyAddedClickListener(UserInfo userInfo) {
            this.user = userInfo;
        }

        @Override
        public void onClick(View v) {
            // Tracing enter and exit are paired, so the early return for a null user also calls
            // exit.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (user == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            UserManager.getInstance().addBuddy(user.jid, user.nickname, user.avatar, null, 0, new BuddyAddedCallback(this));
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
