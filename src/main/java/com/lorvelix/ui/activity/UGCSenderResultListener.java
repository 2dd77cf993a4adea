/*
 * Result of the sender selection. It always discards the pending BurnData, then publishes to the
 * chosen senders only on RESULT_OK, with the public switch's state as the visibility flag.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.fragment.BaseSelectFragment;

import java.util.List;

class UGCSenderResultListener implements BaseSelectFragment.UGCSenderListener{
    final NewUGCEditActivity activity;

    UGCSenderResultListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, List<UGCSender> list) {
        activity.burnData = null;
        if (code == Activity.RESULT_OK) {
            activity.publish(list, activity.publicSwitch.isOn());
        }
    }
}
