/*
 * Takes the story publish result and copies its info into the snapshot, then passes the raw result
 * on to the result callback. A failure passes its message to onError.
 */
package com.lorvelix.group;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.data.ComponentUserInfo;
import com.lorvelix.components.story.model.net.data.StoryPublishResult;
import com.lorvelix.db.bean.Snapshot;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.model.CurrentUserHolder;

class StoryPublishCallback implements NetCallback {
    final StoryShareTask owner;
    final Snapshot snapshot;
    final ResultCallback callback;

    StoryPublishCallback(StoryShareTask snapshotSender, Snapshot snapshot, ResultCallback resultCallback) {
        this.owner = snapshotSender;
        this.snapshot = snapshot;
        this.callback = resultCallback;
    }

    @Override
    public void onFailed(Object str) {
        onPublishFailed((String) str);
    }

    @Override
    public void onSuccess(Object storyPublishResult) {
        onPublished((StoryPublishResult) storyPublishResult);
    }

    public void onPublished(StoryPublishResult storyPublishResult) {
        if (storyPublishResult != null) {
            this.snapshot.storyInfo = storyPublishResult.info;
            // When the returned info has no user info, the current user's info is filled in, so
            // the snapshot's story info carries user info.
            if (this.snapshot.storyInfo.userInfo == null) {
                this.snapshot.storyInfo.userInfo = new ComponentUserInfo(CurrentUserHolder.getCurUserInfo());
            }
        }
        // This runs even when the result is null. In that case the snapshot is left unchanged and
        // null is passed on. The callback must be non-null, because neither path checks it.
        this.callback.onResp(storyPublishResult);
    }

    public void onPublishFailed(String str) {
        this.callback.onError(str);
    }
}
