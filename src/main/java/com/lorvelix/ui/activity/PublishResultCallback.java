/*
 * Completes a publish once the screenshot of the edited media is saved. It collects channel ids
 * from the chosen channels, the intent's default channels and the active filter, picks a publish
 * type, sends the item through StoryShareTask, closes the activity and deletes the draft it came
 * from. An empty id means the screenshot failed, and only a toast is shown.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvelix.manager.ChannelHistoryManager;
import com.lorvelix.components.story.model.net.data.StoryChannel;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.group.StoryShareTask;

import java.util.ArrayList;
import java.util.List;

class PublishResultCallback extends UGCEditActivity.ScreenshotCallback {

    final UGCEditActivity activity;
    final List channels;
    final boolean storyMode;
    final List selectedChannels;
    final boolean isPrivate;
    final boolean notifyMain;

    PublishResultCallback(UGCEditActivity activity, List channels, boolean storyMode, List selectedChannels, boolean isPrivate, boolean notifyMain) {
        // activity.super() binds the inner ScreenshotCallback superclass to this activity
        // instance.
        activity.super();
        this.activity = activity;
        this.channels = channels;
        this.storyMode = storyMode;
        this.selectedChannels = selectedChannels;
        this.isPrivate = isPrivate;
        this.notifyMain = notifyMain;
    }

    @Override
    public void onSaved(String id, String thumb) {
        activity.dismissProgressDialog();
        if (!TextUtils.isEmpty(id)) {
            ArrayList<String> chIds = new ArrayList<>();
            ArrayList<String> chNames = new ArrayList<>(1);
            String[] defChs = activity.getIntent().getStringArrayExtra("default_channel");
            // Channels with an id contribute that id; channels without one contribute their title
            // to chNames instead.
            if (channels != null && channels.size() > 0) {
                for (int i = 0; i < channels.size(); i++) {
                    if (!TextUtils.isEmpty(((StoryChannel) channels.get(i)).channelId)) {
                        chIds.add(((StoryChannel) channels.get(i)).channelId);
                    } else {
                        chNames.add(((StoryChannel) channels.get(i)).title);
                    }
                }
            }
            if (defChs != null) {
                for (int i = 0; i < defChs.length; i++) {
                    // Default channels are added only when they are not already present, so this
                    // step adds no duplicates.
                    if (!chIds.contains(defChs[i])) {
                        chIds.add(defChs[i]);
                    }
                }
            }
            // A positive filterId is added as a string and recorded in channel history only when
            // it is not already listed. With filterId 7 and chIds ["7"], nothing is added or
            // recorded.
            if (activity.filterId > 0 && !chIds.contains("" + activity.filterId)) {
                chIds.add("" + activity.filterId);
                // record
                ChannelHistoryManager.getInstance().record(activity.filterId);
            }

            int publishType = 0;
            // The type is 0 outside story mode, 1 in story mode with no selected channels, and 2
            // in story mode with some.
            if (storyMode) {
                if (selectedChannels == null || selectedChannels.size() == 0)
                    publishType = 1;
                else publishType = 2;
            }
            activity.setPublishMode(publishType);

            // send ugc
            StoryShareTask.getInstance().sendUGC(selectedChannels, storyMode, chNames, chIds, isPrivate, activity.destroyTime, id, thumb, activity.dataType, notifyMain, null, null);
            // The extra defaults to true when absent, so the notify call runs only when
            // storyTarget is set and the intent explicitly holds false; otherwise RESULT_OK is
            // set.
            if (activity.storyTarget != null && !activity.getIntent().getBooleanExtra("not_return_main;", true)) {
                ProtocolHandlers.getInstance().moneyHandler.sendNotify();
            } else
                activity.setResult(Activity.RESULT_OK);
            activity.finish();
            // The draft row is deleted after finish is requested, because finish does not stop
            // this method.
            if (activity.draftId > 0) {
                // remove draft
                UGCDraftDAO.deleteByRid(activity.draftId);
            }
        } else {
            Toast.makeText(activity.getContext(), "生成截图失败", Toast.LENGTH_LONG).show();
        }
    }

}
