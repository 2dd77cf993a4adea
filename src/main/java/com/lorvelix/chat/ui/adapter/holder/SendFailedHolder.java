/*
 * Holder for view type 2 that shows a SendFailedMessageView. A tap on it resends the bound item
 * through SendFailedClickListener.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.chat.model.ChatItemGroup;
import com.lorvelix.chat.ui.adapter.MessageAdapterBase;
import com.lorvelix.chat.ui.adapter.holder.view.SendFailedMessageView;
import com.lorvelix.components.common.controller.adapter.annotation.ViewHolder;

@ViewHolder(type = 2)
public class SendFailedHolder extends BaseMessageHolder {
    private SendFailedMessageView messageView;

    public SendFailedHolder(View itemView) {
        super(itemView);
        messageView = (SendFailedMessageView) itemView;
    }

    @Override
    public void bind(ChatItemGroup group, final int position, final MessageAdapterBase adapter) {
        // A new listener is set on every bind, so the captured position and adapter follow the
        // holder as it is recycled.
        messageView.setOnClickListener(new SendFailedClickListener(this, adapter, position));
    }

}
