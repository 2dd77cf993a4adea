/*
 * Loads the cached FansResult for AddMeBuddyActivity.CACHE_KEY on a background thread and drops
 * fans whose jid is already a buddy. The outcome goes into the activity's fansResult, maxId,
 * filteredFans and hasFans fields. onPostRun then hands the filtered list to the adapter when
 * hasFans is true, and reports hasFans through onLoadDone in both cases.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.db.dao.UserInfoDAO;
import com.lorvelix.network.http.data.result.FansResult;
import com.lorvelix.task.BackgroundTask;

import java.util.Iterator;
import java.util.List;

/**
 * 从缓存加载粉丝列表并去掉已是好友的, 用于 AddMeBuddyActivity
 */
class FansListLoadTask extends BackgroundTask {

    final AddMeBuddyActivity activity;

    FansListLoadTask(AddMeBuddyActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        this.activity.fansResult = ComponentCache.getInstance().loadObjectByKey(AddMeBuddyActivity.CACHE_KEY, FansResult.class);
        boolean bSuc = false;
        if(this.activity.fansResult != null) {
            // cur_max_id is narrowed to int and taken even when the list later turns out empty.
            this.activity.maxId = (int) this.activity.fansResult.cur_max_id;
            if(this.activity.fansResult.fans_list != null && this.activity.fansResult.fans_list.size() > 0) {
                List buddies = UserInfoDAO.querBuddyJids();
                this.activity.filteredFans.clear();
                Iterator iterator = this.activity.fansResult.fans_list.iterator();

                while(iterator.hasNext()) {
                    FansResult.FansInfo fansInfo = (FansResult.FansInfo)iterator.next();
                    // Each fan is checked against the buddy jids read from the database; fans A, B
                    // and C with B a buddy leave A and C.
                    if(!buddies.contains(fansInfo.jid)) {
                        this.activity.filteredFans.add(fansInfo);
                    }
                }

                // The cached object's list is replaced in place by the filtered copy, so the
                // adapter later sees only non-buddies and hasFans is true only if at least one
                // remains.
                this.activity.fansResult.fans_list.clear();
                this.activity.fansResult.fans_list.addAll(this.activity.filteredFans);
                if(this.activity.fansResult.fans_list.size() == 0) {
                    bSuc = false;
                } else {
                    bSuc = true;
                }
            } else {
                bSuc = false;
            }

            this.activity.hasFans = bSuc;
        } else {
            this.activity.hasFans = false;
        }

    }

    @Override
    protected void onPostRun() {
        if(this.activity.hasFans) {
            this.activity.adapter.setData(this.activity.fansResult.fans_list);
        }
        this.activity.onLoadDone(this.activity.hasFans);
    }
}
