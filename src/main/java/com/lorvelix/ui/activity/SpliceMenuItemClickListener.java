package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the delete menu item of a splice story.
 * Deletes the story at the given position and dismisses the menu.
 */
class SpliceMenuItemClickListener implements View.OnClickListener {

    final StorySpliceListActivity activity;
    final int position;

    SpliceMenuItemClickListener(StorySpliceListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The trace Enter call is paired with the Exit at the end; keep both around the body.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Uses the position captured when the menu was built.
        activity.deleteStory(position);
        activity.deleteMenu.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
