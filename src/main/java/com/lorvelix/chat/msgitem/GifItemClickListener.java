/*
 * Handles a choice in a GIF message's menu dialog, using the GIF, resource path, message and row
 * position captured when the menu was built; whatever is picked, the host dialog is then dismissed
 * if it is still showing.
 */
package com.lorvelix.chat.msgitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.model.gif.QdGif;
import com.lorvelix.ui.activity.TransitMsgActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifItemClickListener implements AdapterView.OnItemClickListener {

    final GifMsgViewHolder host;
    final boolean isLocal;
    final QdGif gif;
    final String resPath;
    final QdBaseMsg msg;
    final int position;

    GifItemClickListener(GifMsgViewHolder host, boolean isLocal, QdGif gif, String resPath, QdBaseMsg msg, int position) {
        this.host = host;
        this.isLocal = isLocal;
        this.gif = gif;
        this.resPath = resPath;
        this.msg = msg;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The switch is on the clicked menu index; the row position used for deletion comes from
        // the stored field, not from this parameter.
        switch (position) {
            case 0:
                // Item 0 toggles the favorite: a GIF that is already local is removed, otherwise
                // it is added along with its resource path.
                if (isLocal)
                    host.removeGif(gif);
                else
                    host.addGif(gif, resPath);

                break;//收藏
            case 1:
                // Forwarding is skipped when resPath is null or empty.
                if (!TextUtils.isEmpty(resPath)) {
                    TransitMsgContent content = new TransitMsgContent();
                    content.msgtype = 3;
                    content.content = msg.content;
                    content.resPath = resPath;
                    TransitMsgActivity.start(host.context, content);
                }
                break;
            case 2:
                host.deleteMessage(msg, this.position);
                break;//删除

        }
        if (host.dialog.isShowing()) {
            host.dialog.dismiss();
        }
        NBSEventTraceEngine.onItemClickExit();
    }


}
