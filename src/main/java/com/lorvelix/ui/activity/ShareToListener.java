/*
 * When a share target is picked, fills the activity's burn data with the target, media type and
 * destroy time. It then opens a share dialog that runs a BurnTask over the activity's media path
 * and processor.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.BurnData;
import com.lorvelix.sharing.BurnTask;
import com.lorvelix.ui.dialog.BurnShareDialog;
import com.lorvelix.ui.dialog.UgcSelectFragment;

/**
 * 分享数据
 */
class ShareToListener implements UgcSelectFragment.OnSelectListener {
    final UGCEditActivity activity;

    ShareToListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(byte type) {
        BurnShareDialog dialog = new BurnShareDialog(activity.getContext());
        // Burn data is created lazily and reused across picks until something clears it.
        if (activity.burnData == null)
            activity.burnData = new BurnData();
        activity.burnData.shareTo = type;
        activity.burnData.type = activity.dataType;
        // A destroyTime of 0 or less falls back to defaultDestroyTime.
        activity.burnData.destoryTime = activity.destroyTime > 0 ? activity.destroyTime : activity.defaultDestroyTime;
        dialog.setupShare(activity.burnData, activity.new BurnCallback(), new BurnTask(activity.path, activity.processor, activity.dataType));
        dialog.show();
    }

}
