/*
 * Opens ChatBgCurSetActivity for a group chat when a group score-wallpaper message is tapped,
 * passing the group id as a string under "jid" and is_single false.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Intent;
import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.db.bean.QdGroupMsg;
import com.lorvelix.ui.activity.ChatBgCurSetActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GroupChatBgClickListener implements View.OnClickListener {
    final ScoreWallpaperMessageHolder holder;
    final QdBaseMsg msg;

    GroupChatBgClickListener(ScoreWallpaperMessageHolder holder, QdBaseMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(holder.context, ChatBgCurSetActivity.class);
        // The cast holds because only the group branch of ScoreWallpaperMessageHolder builds this
        // listener, and it does so only for a QdGroupMsg.
        intent.putExtra("jid", String.valueOf(((QdGroupMsg) msg).gid));
        intent.putExtra("is_single", false);
        holder.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
