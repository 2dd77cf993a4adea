/*
 * Handles the group list reply. It clears the group cache, then for each group saves converted
 * info to the database and cache, and records a clock offset as the cache version. It then
 * notifies the version handler with the group count, marks the engine enabled, optionally syncs
 * group messages and tells the listener. Errors and timeouts are ignored.
 */
package com.lorvelix.group;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.callback.TimedRequestCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.db.bean.GroupInfo;
import com.lorvelix.db.dao.GroupInfoDAO;
import com.lorvelix.model.GroupInfoCache;
import com.lorvelix.protocol.model.GroupListResp;
import com.lorvelix.protocol.model.QdGroupInfo;

import qd.protocol.messages.qd_mailer;

class GroupListCallback extends TimedRequestCallback {
    final GroupEngine owner;
    final boolean saveToDb;
    final boolean updateCache;
    final ResultCallback listener;

    GroupListCallback(GroupEngine engine, long timeOut, boolean saveToDb, boolean updateCache, ResultCallback listener) {
        super(timeOut);
        this.owner = engine;
        this.saveToDb = saveToDb;
        this.updateCache = updateCache;
        this.listener = listener;
    }

    @Override
    public void onTimeout() {

    }

    @Override
    public void onResp(Object result) {
        // Clearing first means groups missing from this reply no longer appear in the cache.
        GroupInfoCache.getInstance().clear();
        qd_mailer mailer = (qd_mailer) result;
        GroupListResp resp = new GroupListResp(mailer);
        int len = resp.groups.size();
        for (int i = 0; i < len; ++i) {
            QdGroupInfo qdGroupInfo = resp.groups.get(i);
            GroupInfo.convertQdGroupInfoToGroupInfo(qdGroupInfo);
            // Stores server seconds minus local seconds: a server timestamp of 1000 with a local
            // time of 990 gives 10. It is set only when the list is not empty.
            GroupInfoCache.getInstance().version = (int) (resp.timestamp.intValue() - System.currentTimeMillis() / 1000L);
            GroupInfoDAO.save(GroupInfo.convertQdGroupInfoToGroupInfo(qdGroupInfo), this.saveToDb);
            // The saveToDb flag is also passed as the cache update's second argument.
            GroupInfoCache.getInstance().updateGroup(GroupInfo.convertQdGroupInfoToGroupInfo(qdGroupInfo), this.saveToDb);
        }

        ProtocolHandlers.getInstance().versionHandler.sendNotify(Integer.valueOf(len));

        GroupEngine.getInstance().enabled = true;

        // updateCache decides only whether group messages are synced; the cache itself was already
        // updated in the loop.
        if (this.updateCache) {
            GroupEngine.getInstance().syncGroupMessages(GroupInfo.convertQdGroupInfoArrayToGroupInfoArray(resp.groups));

        }

        if (this.listener != null)
            listener.onResp(null);
    }

    @Override
    public void onError(Object o) {

    }
}
