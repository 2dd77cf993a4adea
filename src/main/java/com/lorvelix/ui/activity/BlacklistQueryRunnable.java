/*
 * Looks up the profile's jid in the local blacklist table and records in the activity's blacklist
 * state whether a matching row exists.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.BlackUserInfo;
import com.lorvelix.db.dao.BlackUserInfoDAO;

class BlacklistQueryRunnable implements Runnable {

    private final ProfileActivity activity;

    BlacklistQueryRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BlackUserInfo info = BlackUserInfoDAO.queryUserInfoByJid(activity.jid);
        activity.blacklistState.setBlacklisted(info != null);
    }
}
