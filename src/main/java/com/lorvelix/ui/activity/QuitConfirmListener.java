/*
 * Confirms leaving a group from GroupDetailActivity's quit dialog: it closes that dialog, shows a
 * loading dialog and asks GroupEngine to quit the activity's group.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.GroupEngine;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class QuitConfirmListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    QuitConfirmListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.quitDialog.dismiss();
        activity.showProgressDialog(R.string.submit_loading);
        // The activity goes to QuitResultCallback with the request, so the outcome reaches the
        // screen showing the loading dialog.
        GroupEngine.getInstance().quitGroup(activity.groupId, new QuitResultCallback(activity));
        NBSEventTraceEngine.onClickEventExit();
    }
}
