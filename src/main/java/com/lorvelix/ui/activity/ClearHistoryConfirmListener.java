/*
 * Runs on confirm in the group screen's clear-history dialog, closing the dialog before the delete
 * starts.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.db.dao.QdGroupMsgDAO;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Deletes this group's stored messages.
 */
class ClearHistoryConfirmListener implements View.OnClickListener {
    final GroupDetailActivity activity;

    ClearHistoryConfirmListener(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.clearHistoryDialog.dismiss();
        QdGroupMsgDAO.deleteMsgByGid(activity.groupId);
        // Marks the group screen as changed after the delete, so code reading dirtyFlag can tell
        // the history was cleared.
        activity.dirtyFlag = true;
        NBSEventTraceEngine.onClickEventExit();
    }
}
