/*
 * Long-click listener that passes the holder's adapter and message, plus the clicked view's tag
 * cast to a String menu key, to ChatAdapter.onMessageLongClick.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

class MessageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter.ChatMessageHolder holder;

    MessageLongClickListener(ChatAdapter.ChatMessageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        String menu = (String) v.getTag();
        ChatAdapter.onMessageLongClick(holder.adapter, holder.msg, menu);
        // Returning true consumes the long press, so no ordinary click fires after it.
        return true;
    }
}
