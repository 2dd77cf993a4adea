/*
 * Handles taps on the rows of StoryFinalActivity's delete dialog: any tap closes the dialog, and
 * only row 0 with a current story sends the delete request. The reply arrives on a UICallBack that
 * hides the progress dialog and shows a success or failure toast.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The delete dialog: its first item deletes the story shown; once the server has deleted it, the
 * story is marked deleted in the stored messages and the deleted notice shows.
 */
class DeleteDialogCallback implements AdapterView.OnItemClickListener {
    final StoryFinalActivity activity;

    DeleteDialogCallback(StoryFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.deleteDialog.dismiss();
        // The story is captured now, so the reply acts on the story that was tapped even if
        // another is shown by then.
        final StoryInfo story = activity.currentStory;
        if (position == 0 && story != null) {
            activity.showProgressDialog("删除中...");
            new StoryRequestData().deleteStory(story.storyId, new UICallBack<Boolean>() {
                @Override
                public void onUICallBack(Boolean success) {
                    activity.dismissProgressDialog();
                    // After destroy only the progress dialog is dismissed; nothing else is
                    // touched.
                    if (activity.destroyed) {
                        return;
                    }
                    // A null reply counts as a failure, the same as false.
                    if (success != null && success) {
                        story.isDeleted = true;
                        StoryFinalActivity.accessMarkStoryDeleted(activity, story);
                        // The deleted notice shows only if that story is still the one on screen.
                        if (story == activity.currentStory) {
                            activity.onLoadFailed(true);
                        }
                        activity.showToast("删除成功");
                    } else {
                        activity.showToast("删除失败");
                    }
                }
            });
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
