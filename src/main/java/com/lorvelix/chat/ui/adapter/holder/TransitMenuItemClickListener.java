/*
 * Item-click listener for a menu dialog on a gif message. Position 0 sends the gif again, position
 * 1 forwards it through TransitMsgActivity, and position 2 opens the delete dialog. After any
 * choice, including an unhandled position, the adapter's menuDialog is dismissed if it is showing.
 * The handling sits between NBS item-click trace enter and exit calls.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TransitMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ChatAdapter chatAdapter;
    final boolean sendAsGif;
    final QdGif gif;
    final String path;
    final QdBaseMsg msg;

    TransitMenuItemClickListener(ChatAdapter chatAdapter, boolean sendAsGif, QdGif gif, String path, QdBaseMsg msg) {
        this.chatAdapter = chatAdapter;
        this.sendAsGif = sendAsGif;
        this.gif = gif;
        this.path = path;
        this.msg = msg;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        switch (position) {
            case 0:
                // When sendAsGif is true the single-argument sendGif is used; otherwise the local
                // path is passed along with the gif.
                if (sendAsGif) {
                    chatAdapter.sendGif(gif);
                } else {
                    chatAdapter.sendGif(gif, path);
                }
                break;
            case 1:
                // Forwarding needs a local file. With a null or empty path, choosing position 1
                // only dismisses the menu.
                if (!TextUtils.isEmpty(path)) {
                    TransitMsgContent content = new TransitMsgContent();
                    // The forwarded content carries msgtype 3, the original message content, and
                    // the local file in resPath.
                    content.msgtype = 3;
                    content.content = msg.content;
                    content.resPath = path;
                    TransitMsgActivity.start(chatAdapter.context, content);
                }
                break;
            case 2:
                // Delete goes through the inherited showDeleteDialog, titled with the sender name
                // and wired to chatAdapter.adapter.
                chatAdapter.showDeleteDialog(msg, chatAdapter.context, chatAdapter.adapter);
                break;
        }
        if (chatAdapter.menuDialog.isShowing()) {
            chatAdapter.menuDialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
