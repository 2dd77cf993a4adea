/*
 * Dispatches clicks from recommended rows by the clicked view's id. The add button hands its
 * tagged holder, item and row view to addBuddy, and a view with id root_buddy_View opens the
 * item's profile. Other ids do nothing, and tracing hooks surround each click.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.network.http.data.result.RecommendResult;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RecommendClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    RecommendClickListener(RecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the add button and the row carry the item under tag_1.
        RecommendResult.RecommendInfo item = (RecommendResult.RecommendInfo) v.getTag(R.id.tag_1);
        switch (v.getId()) {
            case R.id.right_btn:
                RecommendAdapter.RecommendViewHolder holder = (RecommendAdapter.RecommendViewHolder) v.getTag(R.id.tag_0);
                View convertView = (View) v.getTag(R.id.tag_2);
                adapter.addBuddy(item, holder, convertView);
                break;
            case R.id.root_buddy_View:
                adapter.openProfile(item);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
