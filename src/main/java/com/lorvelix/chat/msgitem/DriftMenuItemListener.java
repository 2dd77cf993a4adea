/*
 * Handles a tap on a row of a drift message's popup menu, then closes the holder's menu dialog.
 * When the message is copyable, row 0 copies its text to the clipboard and row 1 deletes it.
 * Otherwise row 0 deletes it. Deletion goes through the holder's removeDriftMessage.
 */
package com.lorvelix.chat.msgitem;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DriftMenuItemListener implements AdapterView.OnItemClickListener {
    final BaseMsgViewHolder holder;
    final boolean copyable;
    final DriftMessage message;

    DriftMenuItemListener(BaseMsgViewHolder holder, boolean copyable, DriftMessage driftMessage) {
        this.holder = holder;
        this.copyable = copyable;
        this.message = driftMessage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (position == 0) {
            if (this.copyable) {
                ((ClipboardManager) this.holder.context.getSystemService("clipboard")).setText(this.message.content);
            } else {
                this.holder.removeDriftMessage(this.message);
            }
        } else if (position == 1) {
            this.holder.removeDriftMessage(this.message);
        }
        // Rows other than those handled above still close the dialog. The isShowing check skips
        // dismissing a dialog that is already closed.
        if (this.holder.menuDialog.isShowing()) {
            this.holder.menuDialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
