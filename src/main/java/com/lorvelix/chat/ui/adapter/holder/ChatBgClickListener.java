/*
 * Opens ChatBgCurSetActivity for a one-to-one chat when a score-wallpaper message is tapped,
 * passing the message's jid and is_single true. The holder supplies the Context used both to build
 * the intent and to start it, and the tap is wrapped in tracing enter and exit calls.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.content.Intent;
import android.view.View;

import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.ui.activity.ChatBgCurSetActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChatBgClickListener implements View.OnClickListener {
    final ScoreWallpaperMessageHolder holder;
    final QdBaseMsg msg;

    ChatBgClickListener(ScoreWallpaperMessageHolder holder, QdBaseMsg msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(holder.context, ChatBgCurSetActivity.class);
        intent.putExtra("jid", msg.jid);
        intent.putExtra("is_single", true);
        holder.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
