/*
 * Applies the result of sender selection: RESULT_OK passes the chosen senders to the activity,
 * code 291 resets them, and any other code leaves them unchanged.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.fragment.BaseSelectFragment;

import java.util.List;

class SenderPickResultListener implements BaseSelectFragment.UGCSenderListener {
    final UGCEditActivity activity;

    SenderPickResultListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, List<UGCSender> senders) {
        if (resultCode == Activity.RESULT_OK) {
            activity.processSenders(senders);
        } else if (resultCode == 291) {
            activity.resetSenders();
        }
        // burnData is cleared for every result code, so the next share starts with new burn data.
        activity.burnData = null;
    }
}
