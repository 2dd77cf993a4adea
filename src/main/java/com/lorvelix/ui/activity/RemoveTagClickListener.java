package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RemoveTagClickListener implements View.OnClickListener {

    final EditInfoListActivity activity;

    RemoveTagClickListener(EditInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // pendingTags points to the same list object as tags, so the remove below changes both.
        activity.pendingTags = activity.tags;
        activity.pendingTags.remove(((TextView) v).getText());
        // The view's tag must be the View to remove from tagContainer.
        activity.submitTagChange((View) v.getTag(), true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
