/*
 * Receives the delete request's reply and updates the fragment, reached through the listener's
 * fragment field.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.utils.Logger;

class StoryDeleteResultCallback extends UICallBack {
    final StoryDeleteItemClickListener listener;
    final StoryInfo info;

    StoryDeleteResultCallback(StoryDeleteItemClickListener listener, StoryInfo storyInfo) {
        this.listener = listener;
        this.info = storyInfo;
    }

    @Override
    public void onUICallBack(Object response) {
        // A null response casts to null and is treated as failure below; a non-Boolean response
        // would throw ClassCastException.
        onDeleteResult((Boolean) response);
    }

    public void onDeleteResult(Boolean success) {
        Logger.debug(StoryFinalFragment.TAG, "deleteStory");
        // Dismissed before the isAdded check, so the progress dialog closes even when the fragment
        // is detached.
        this.listener.fragment.dismissProgressDialog();
        if (this.listener.fragment.isAdded()) {
            // On success the story is flagged isDeleted before the fragment is told. Failure
            // toasts only while the fragment is added.
            if (success != null && success) {
                this.info.isDeleted = true;
                if (this.listener.fragment.isSelfStory) {
                }
                this.listener.fragment.onStoryDeleted(this.info);
                this.listener.fragment.onDeleteOrFailed(true);
                this.listener.fragment.showToast("删除成功");
                return;
            }
            this.listener.fragment.showToast("删除失败");
        }
    }
}
