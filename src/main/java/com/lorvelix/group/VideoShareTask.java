/*
 * Shares a type-1 share item to WeChat as a video object built from its URL. It sends the prefixed
 * description, the title and the bytes of the local thumbnail, then finishes the task as
 * successful. Any other type finishes the task with a failure message.
 */
package com.lorvelix.group;

import android.content.Context;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.ShareData;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.tencent.mm.sdk.openapi.WXVideoObject;

class VideoShareTask extends AbstractTask<ShareData> {
    final ShareManager owner;
    final Context context;

    VideoShareTask(ShareManager shareManager, Context context) {
        this.owner = shareManager;
        this.context = context;
    }

    @Override
    public void execute(ShareData shareData) {
        if (shareData.type == 1) {
            WXVideoObject wXVideoObject = new WXVideoObject();
            wXVideoObject.videoUrl = shareData.url;
            AppInstallChecker.shareVideoToWeChat(this.context, wXVideoObject, this.owner.withTextPrefix(shareData.des), shareData.title, AppInstallChecker.readThumbnailBytes(shareData.localThumbnalPath));
            // Success means only that the share call returned; no reply from WeChat is awaited.
            finish(true, null);
            return;
        }
        finish(false, "not video");
    }
}
