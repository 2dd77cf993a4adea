/*
 * Handles the end of a save through the UI-thread callback. With a cover image path, it publishes
 * the UGC and closes the screen; with none, it shows a failure toast. Publishing gathers the
 * media, records the filter in channel history, sends the UGC with the cover and properties, and
 * returns RESULT_OK. It finishes by deleting the saved draft if there was one.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.manager.ChannelHistoryManager;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.group.StoryShareTask;

import java.util.ArrayList;
import java.util.List;

class SaveCallback extends BaseEditActivity.UiThreadCallback{
    final NewUGCEditActivity activity;
    /**
     * Raw list of items to send. It is copied into a new list before the activity's own media item
     * is added, so the caller's list is not changed.
     */
    final List list;
    final boolean isPublic;

    SaveCallback(NewUGCEditActivity activity, List list, boolean isPublic) {
        // UiThreadCallback is an inner class of BaseEditActivity, so its constructor needs an
        // enclosing instance, which is supplied here as the activity.
        activity.super();
        this.activity = activity;
        this.list = list;
        this.isPublic = isPublic;
    }

    @Override
    public void onComplete(String coverImgPath, String propertes) {
        activity.dismissProgressDialog();
        // TextUtils.isEmpty treats null and "" the same way, so both lead to the failure toast.
        if(!TextUtils.isEmpty(coverImgPath)){
            activity.uploadEditKey(0);
            List mediumPath = new ArrayList<>();
            if (list != null) {
                mediumPath.addAll(list);
            }
            if (activity.mediaItem != null )
                mediumPath.add(activity.mediaItem);

            // Only positive filter ids are recorded.
            if (activity.filterId > 0)
                ChannelHistoryManager.getInstance().record(activity.filterId);
            StoryShareTask.getInstance().sendUGC(mediumPath, false, null, null, isPublic, activity.destroyTime, coverImgPath, propertes, activity.dataType, true, null, null);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // Unless the launching intent set not_return_main to true, two notification handlers
            // are triggered after finishing. A missing extra counts as false.
            if (!activity.getIntent().getBooleanExtra("not_return_main",false)){
                ProtocolHandlers.getInstance().moneyHandler.sendNotify();
                ProtocolHandlers.getInstance().chanceHandler.sendNotify(Integer.valueOf(2));
            }
            // The draft row is removed only after the send has been queued, and only when the
            // draft id is positive.
            if(activity.draftId > 0){
                UGCDraftDAO.deleteByRid(activity.draftId);
            }
        }else{
            Toast.makeText(activity.getContext(), "生成截图失败", Toast.LENGTH_LONG).show();
        }
    }
}
