/*
 * In run, decides whether a signed-in user is available and opens that user's IM database when one
 * is. In onPostRun, it sends the entry activity down its logged-in or not-logged-in path. Guests
 * always count as not logged in. A non-guest whose login is not done gets an auto-login attempt
 * first.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.group.LoginEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.Logger;

class LoginCheckTask extends BackgroundTask {

    private final QDEntryActivity activity;
    /**
     * Written in run and read in onPostRun. It stays false when no current user is found.
     */
    boolean isLogged;

    LoginCheckTask(QDEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        if (!CurrentUserHolder.isGuest() && LoginEngine.getInstance().loginDone) {
            if (CurrentUserHolder.getCurUser() != null) {
                IMDBHelper.init(activity.getApplicationContext(), CurrentUserHolder.getCurUser().jid);
                isLogged = true;
            }
            Logger.log(TAG, "isLogged 1:" + isLogged);
        } else if (!CurrentUserHolder.isGuest() && !LoginEngine.getInstance().loginDone) {
            LoginEngine.getInstance().doAutoLogin(false);

            if (CurrentUserHolder.getCurUser() != null) {
                IMDBHelper.init(activity.getApplicationContext(), CurrentUserHolder.getCurUser().jid);
                isLogged = true;
            }
            Logger.log(TAG, "isLogged 2:" + isLogged);
        } else {
            isLogged = false;
            Logger.log(TAG, "isLogged 3:" + isLogged);
        }
    }

    @Override
    protected void onPostRun() {
        Logger.log(TAG, "isLogged:" + isLogged);
        if (isLogged) {
            activity.onLoggedIn();
        } else {
            activity.onNotLoggedIn();
        }
    }
}
