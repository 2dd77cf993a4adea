/*
 * Handles a click on a fan row's relation label. It sets the fan's is_relation to 2, passes the
 * updated info to the adapter, and has the adapter restyle the clicked label. The clicked view is
 * cast to TextView without a check.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.lorvelix.network.http.data.result.FansResult.FansInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FansRelationClickListener implements View.OnClickListener {

    private final AddMeBuddyActivity.FansListAdapter adapter;
    private final FansInfo info;

    FansRelationClickListener(AddMeBuddyActivity.FansListAdapter adapter, FansInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TextView rTextView = (TextView) v;
        info.is_relation = 2;
        adapter.updateRelation(info);
        adapter.updateRelationView(rTextView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
