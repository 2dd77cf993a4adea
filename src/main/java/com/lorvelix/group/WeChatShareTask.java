/*
 * Shares a share item to WeChat, choosing the media object by type. Type 1 becomes a video object
 * and type 2 a web page object, both carrying the item's URL. Any other type finishes the task
 * with a failure that names the type. The description goes through the share manager's prefix
 * helper, the thumbnail is read from its local path, and the task is marked successful as soon as
 * the share call returns.
 */
package com.lorvelix.group;

import android.content.Context;
import android.util.Log;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.ShareData;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXVideoObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class WeChatShareTask extends AbstractTask<ShareData> {
    final ShareManager owner;
    final Context context;

    WeChatShareTask(ShareManager shareManager, Context context) {
        this.owner = shareManager;
        this.context = context;
    }

    @Override
    public void execute(ShareData shareData) {
        WXMediaMessage.IMediaObject wXWebpageObject;
        if (shareData.type == 1) {
            wXWebpageObject = new WXVideoObject();
            ((WXVideoObject) wXWebpageObject).videoUrl = shareData.url;
        } else if (shareData.type == 2) {
            wXWebpageObject = new WXWebpageObject();
            ((WXWebpageObject) wXWebpageObject).webpageUrl = shareData.url;
        } else {
            // No space is added, so type 3 finishes with the message "not support type3".
            finish(false, "not support type" + shareData.type);
            return;
        }
        Log.i("share", "share---");
        AppInstallChecker.shareMediaToWeChat(this.context, wXWebpageObject, this.owner.withTextPrefix(shareData.des), shareData.title, AppInstallChecker.readThumbnailBytes(shareData.localThumbnalPath));
        finish(true, null);
    }
}
