/*
 * When a share target is picked, this fills the activity's BurnData with the target, data type and
 * destroy time, creating the object if it is absent. It then opens a share dialog set up with a
 * new ExportTask and a BurnTask for the media.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.BurnData;
import com.lorvelix.sharing.BurnTask;
import com.lorvelix.ui.dialog.BurnShareDialog;
import com.lorvelix.ui.dialog.UgcSelectFragment;

class NewUGCEditShareToListener implements UgcSelectFragment.OnSelectListener {
    final NewUGCEditActivity activity;

    NewUGCEditShareToListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(byte shareTo) {
        BurnShareDialog burnShareDialog = new BurnShareDialog(activity.getContext());
        if (activity.burnData == null) {
            activity.burnData = new BurnData();
        }
        activity.burnData.shareTo = shareTo;
        activity.burnData.type = activity.dataType;
        // A destroy time of zero or less falls back to the default; for example, destroyTime 0
        // with a default of 10 stores 10.
        activity.burnData.destoryTime = activity.destroyTime > 0 ? activity.destroyTime : activity.defaultDestroyTime;
        burnShareDialog.setupShare(activity.burnData, activity.new ExportTask(), new BurnTask(activity.mediaPath, activity.editor, activity.dataType));
        burnShareDialog.show();
    }
}
