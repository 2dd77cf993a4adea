package com.lorvelix.group;

import android.app.Activity;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.ShareData;
import com.lorvelix.ui.tools.AppInstallChecker;

/**
 * ShareManager's Qzone share, made through QQ with the remote thumbnail URL, not local bytes;
 * success is reported right after the call.
 */
class QzoneShareTask extends AbstractTask<ShareData> {
    final ShareManager owner;
    final Activity activity;

    QzoneShareTask(ShareManager shareManager, Activity activity) {
        this.owner = shareManager;
        this.activity = activity;
    }

    @Override
    public void execute(ShareData shareData) {
        AppInstallChecker.shareToQq(this.activity, shareData.url, this.owner.withTextPrefix(shareData.des), shareData.thumbnalImgUrl, shareData.title, null);
        finish(true, null);
    }
}
