/*
 * Remove button for one blacklist row: shows a progress dialog and asks UserManager to delete that
 * user's jid, with RemoveBlacklistResultCallback handling the answer.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class RemoveBlacklistClickListener implements View.OnClickListener {
    final SettingBlackListActivity.BlacklistAdapter adapter;
    /**
     * RemoveBlacklistSuccessRunnable later reads items at this same index for the nickname, so
     * items must still hold that row when the request returns.
     */
    final int position;

    RemoveBlacklistClickListener(SettingBlackListActivity.BlacklistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<String> jidlist = new ArrayList<String>();
        // deleteDislikes takes a list, but this click always sends exactly one jid.
        jidlist.add(adapter.items.get(position).jid);
        adapter.activity.showProgressDialog(R.string.settting_blist_dialog);
        UserManager.getInstance()
                .deleteDislikes(jidlist, new RemoveBlacklistResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
