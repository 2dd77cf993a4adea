/*
 * Completes a ShareUrlTask from the network result. On a result, it copies the returned URL into
 * the share data, stores the returned description as the ShareManager-wide text prefix, and
 * finishes the task with success. A null result or a failure finishes the task with an error
 * message.
 */
package com.lorvelix.group;

import android.util.Log;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.data.ShareUrlResult;
import com.lorvelix.entity.ShareData;

class ShareUrlCallback implements NetCallback {
    final ShareManager.ShareUrlTask owner;
    final ShareData share;

    ShareUrlCallback(ShareManager.ShareUrlTask shareUrlTask, ShareData shareData) {
        this.owner = shareUrlTask;
        this.share = shareData;
    }

    @Override
    public void onFailed(Object str) {
        onUrlFailed((String) str);
    }

    @Override
    public void onSuccess(Object shareUrlResult) {
        onUrlResult((ShareUrlResult) shareUrlResult);
    }

    public void onUrlResult(ShareUrlResult shareUrlResult) {
        Log.i("share", "GetResUrlTask---finish");
        if (shareUrlResult != null) {
            this.share.url = shareUrlResult.url;
            // textPrefix is static, so this value is shared by every ShareManager use and is not
            // tied to this one share.
            ShareManager.textPrefix = shareUrlResult.des;
            this.owner.finish(true, null);
            return;
        }
        this.owner.finish(false, "dstasdsd");
    }

    public void onUrlFailed(String str) {
        this.owner.finish(false, "get url failed " + str);
    }
}
