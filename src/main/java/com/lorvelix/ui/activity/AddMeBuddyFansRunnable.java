/*
 * Applies one page of fans results to the add-me screen, reading the activity and flag through the
 * callback that created it. A null or empty page stores the activity's cachedFans under the shared
 * cache key and shows the empty view unless the flag is set. A non-empty page hides the empty
 * view, asks FansManager for the next page from cur_max_id, and renders this page.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.group.FansManager;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.network.http.data.result.FansResult;

class AddMeBuddyFansRunnable implements Runnable {
    final AddMeFansCallback outer;
    final Object result;

    AddMeBuddyFansRunnable(AddMeFansCallback callback, Object result) {
        this.outer = callback;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public void run() {
        FansResult fansResult = (FansResult) this.result;
        if (fansResult == null || fansResult.fans_list.size() <= 0) {
            ComponentCache.getInstance().saveObjectByKey(AddMeBuddyActivity.fansCacheKey, this.outer.activity.cachedFans);
            // When flag is set, the empty view is left in whatever state it already had.
            if (!this.outer.flag) {
                this.outer.activity.emptyView.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        this.outer.activity.emptyView.setVisibility(View.GONE);
        FansManager.getInstance().getFansList(CurrentUserHolder.getCurUser().jid, (int) fansResult.cur_max_id, AddMeBuddyActivity.fansPageSize, null);
        AddMeBuddyActivity.showFansResult(this.outer.activity, fansResult);
    }
}
