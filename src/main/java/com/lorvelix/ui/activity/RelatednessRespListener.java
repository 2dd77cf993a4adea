/*
 * Handles the user relatedness response for IntimacyActivity. Only the first entry of rels is
 * used, and it goes to RelatednessUpdater on the UI thread. An empty list only closes the progress
 * dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.protocol.model.GetUserRelatednessResp;
import qd.protocol.messages.qd_user_relatedness;
import com.lorvelix.utils.Logger;

class RelatednessRespListener implements ResultCallback {
    final IntimacyActivity activity;

    RelatednessRespListener(IntimacyActivity intimacyActivity) {
        this.activity = intimacyActivity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object response) {
        // The response must be a GetUserRelatednessResp with a non-null rels list.
        GetUserRelatednessResp gurr = (GetUserRelatednessResp) response;
        if (gurr.rels.size() > 0) {
            qd_user_relatedness rel = gurr.rels.get(0);
            // contact_total is only logged here and is not passed to the updater.
            Logger.d(this.activity.TAG, ">>>>>>" + gurr.contact_total);
            this.activity.runOnUiThread(new RelatednessUpdater(this, rel));
        } else {
            this.activity.dismissProgressDialog();
        }
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object error) {
        // Error and cancel dismiss the progress dialog here; onResp dismisses it itself only for an empty list.
        this.activity.dismissProgressDialog();
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
        this.activity.dismissProgressDialog();
    }
}
