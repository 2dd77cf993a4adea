/*
 * Renders a contact-card message for view type 7. Each non-null item's content is parsed by Gson
 * into a UserInfo whose avatar, jid and display nickname fill the card view. Taps go to a
 * CardClickListener holding the parsed user, and long presses to a CardLongClickListener holding
 * the message and adapter.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Context;
import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.CardMessageView;
import com.lorvelix.components.common.controller.adapter.IItemData;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@ViewHolder(type = 7)
public class CardMessageHolder extends BaseMessageHolder {

    Context context;
    private CardMessageView messageView;

    public CardMessageHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        messageView = (CardMessageView) itemView;
    }

    @Override
    public void bindData(ChatItemGroup group, int position, MessageAdapterBase listener) {
        List<IItemData> datas = group.getItems();
        for (IItemData data : datas) {
            if (data == null) {
                Logger.log("Group", "msg is null");
                continue;
            }
            bindCardMessage((QdBaseMsg) data, listener);
        }
    }

    private void bindCardMessage(QdBaseMsg msg, MessageAdapterBase listener) {

        // The base holder colours the left vertical line view for this message.
        super.setBubbleColor(msg, messageView.getLeftLineVerticalView());

        Gson gson = new Gson();
        // The content must be a JSON form of UserInfo; every field shown below is read from it.
        UserInfo user = NBSGsonInstrumentation.fromJson(gson, msg.content, UserInfo.class);
        // The avatar field is turned into a loadable address by ImageUrlBuilder before loading
        // into the avatar view.
        ImageLoader.getInstance().displayImage(ImageUrlBuilder.buildUrl(user.avatar, true, "avatar"), messageView.getAvatarIv());
        messageView.getJidView().setText("伙星号:" + user.jid);
        messageView.getNicknameView().setText(user.getDispalyNick());

        messageView.setOnClickListener(new CardClickListener(this, user));
        messageView.setOnLongClickListener(new CardLongClickListener(this, msg, listener));
    }
}
