/*
 * Background sync for MainActivity that is skipped entirely for guests. It refreshes the local
 * blacklist, updates story sender jids, posts MainSyncDoneRunnable to the UI thread, and starts
 * the contact sync thread when contacts are marked synced.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.model.UserAccessModel;
import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.db.dao.MailBoxDAO;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.group.RegEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.Logger;

/**
 * 同步数据, 用于 MainActivity
 */
class MainSyncTask extends BackgroundTask {

    final MainActivity activity;

    MainSyncTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if(!CurrentUserHolder.isGuest()) {
            try {
                if(LoginEngine.getInstance().loginDone) {
                    // Queried only after login; the returned count is discarded and any exception
                    // is swallowed, so the remaining steps still run.
                    MailBoxDAO.getUnreadItemCount();
                }
            } catch(Exception ignored) {
                ;
            }

            UserAccessModel.getInstance().refreshNewLocalBlackList();
            StoryEngine.updateDbSenderJid();
            UiThreadHelper.post(new MainSyncDoneRunnable(this));
            if(LoginEngine.getInstance().isContactsSynced()) {
                Logger.d("WLTest", "登录用户同步通讯录...");
                RegEngine.getInstance().startSyncThread();
            }
        }
    }
}
