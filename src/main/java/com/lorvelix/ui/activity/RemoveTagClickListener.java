package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

class RemoveTagClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    RemoveTagClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // pendingTags is a copy of tags, so tags changes only once the server has the new list.
        activity.pendingTags = new ArrayList<String>(activity.tags);
        activity.pendingTags.remove(((TextView) v).getText());
        // The view's tag must be the View to remove from tagContainer.
        activity.submitTagChange((View) v.getTag(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
