/*
 * Opens the group chat for a tapped row. The row's uid is parsed as a long and passed as the gid
 * extra to GroupMessageActivity.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyGroupListItemClickListener implements View.OnClickListener {
    final MyGroupListActivity.MyGroupListAdapter adapter;
    final int position;

    MyGroupListItemClickListener(MyGroupListActivity.MyGroupListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Guards against a position captured before the list shrank; an out-of-range tap does
        // nothing.
        if (this.position < this.adapter.groups.size()) {
            Intent intent = new Intent(this.adapter.activity, GroupMessageActivity.class);
            // uid must hold a decimal number, or Long.parseLong throws NumberFormatException.
            intent.putExtra("gid", Long.parseLong(this.adapter.groups.get(this.position).uid));
            this.adapter.activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
