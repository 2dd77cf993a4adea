/*
 * Handles the save and send buttons of the edit screen; guests get a login prompt instead of
 * saving or opening the send panel. Saving exports with permission and marks a tip as shown. The
 * top send buttons open the send panel. The bottom send button either starts a SaveThread for a
 * media item or publishes directly, and it is ignored while a progress dialog is showing.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.RecordTipView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UGCClickListener implements View.OnClickListener{
    final NewUGCEditActivity activity;

    UGCClickListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.camera_btn_keep:
            case R.id.camera_btn_keep_bottom:
                if(CurrentUserHolder.isGuest()){
                    activity.showGuestLogin();
                }else{
                    activity.exportWithPermission((String)null, null);
                    RecordTipView.markTipShown((byte) 4);
                }
                break;
            case R.id.camera_btn_send_top:
            case R.id.ll_bottom_second:
                if (CurrentUserHolder.isGuest()) {
                    activity.showGuestLogin();
                    // Early returns must call the exit hook themselves, because they skip the one
                    // after the switch.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                activity.openSendPanel();
                break;
            case R.id.camera_btn_send_bottom:
                if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The progress dialog is shown only when one of the two branches below will run.
                // With neither a media item nor direct send enabled, the click does nothing.
                if (activity.mediaItem != null || activity.directSendEnabled) {
                    activity.showProgressDialog("处理中...");
                }
                // A media item takes precedence over direct sending when both apply.
                if (activity.mediaItem != null) {
                    activity.new SaveThread().start();
                } else if (activity.directSendEnabled) {
                    activity.publish(null, true);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
