/*
 * Handles the reply to the buddy-list request sent by UserManager.loadBuddyList. On a zero return
 * code it replaces the locally stored buddy data and sends a notice so the list is refreshed.
 * Errors and timeouts are ignored.
 */
package com.lorvelix.group;

import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.dao.UpdateFlagDAO;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.protocol.model.GetBuddyListResp;

import qd.protocol.messages.qd_mailer;

class BuddyListCallback extends TimedRequestCallback {

    final UserManager owner;

    BuddyListCallback(UserManager owner, long seriId) {
        super(seriId);
        this.owner = owner;
    }

    @Override
    public void onResp(Object data) {
        GetBuddyListResp resp = new GetBuddyListResp((qd_mailer) data);
        // ret is an object, so it is null-checked before the compare with 0. The steps below run
        // in a set order: the cache is cleared and the is_buddy flags are reset before the new
        // list is saved. That way the reset cannot undo the save, and lookups do not return
        // entries cached before the update.
        if (resp.ret != null && resp.ret == 0) {
            // clear cache
            UserInfoCache.getInstance().clearCache();
            // clear is_buddy flag
            UserInfoDAO.resetIsBuddy();
            // update info
            UserInfoDAO.saveOrUpdateQdUserInfoArray(resp.buddys);
            // update flag
            UpdateFlagDAO.updateBuddySync(CurrentUserHolder.getCurUser().jid, false);
            // send notify to refresh buddylist
            ProtocolHandlers.getInstance().fileHandler.sendNotify();
        }
    }

    /**
     * A failure or timeout leaves local buddy data untouched and sends no notice.
     */
    @Override
    public void onError(Object data) {

    }

    @Override
    public void onTimeout() {

    }

}
