/*
 * Last task of the QQ link-share queue: it hands the link, thumbnail URL, prefixed description and
 * title to QQ, then finishes the task.
 */
package com.lorvelix.group;

import android.app.Activity;

import com.lorvelix.common.callback.AbstractTask;
import com.lorvelix.entity.ShareData;
import com.lorvelix.ui.tools.AppInstallChecker;

class QqShareTask extends AbstractTask<ShareData> {
    final ShareManager manager;
    final Activity context;

    QqShareTask(ShareManager manager, Activity context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void execute(ShareData shareData) {
        AppInstallChecker.shareLinkToQQ(context, shareData.url, shareData.thumbnalImgUrl, manager.withTextPrefix(shareData.des), shareData.title, null);
        // Reports success right after the share call and does not wait for any QQ result.
        finish(true, null);
    }
}
