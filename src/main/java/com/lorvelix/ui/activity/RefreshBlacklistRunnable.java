/*
 * Applies the blacklist reloaded after a removal, replacing activity.blackList and rebinding the
 * adapter so the removed user drops out of the list.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.BlackUserInfo;

import java.util.List;

class RefreshBlacklistRunnable implements Runnable {
    final RefreshBlacklistResultCallback owner;
    final Object result;

    RefreshBlacklistRunnable(RefreshBlacklistResultCallback owner, Object result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        // Four owner hops reach RemoveBlacklistClickListener; the cast only checks that result is
        // a List.
        owner.owner.owner.owner.adapter.activity.blackList = (List<BlackUserInfo>) result;
        owner.owner.owner.owner.adapter.activity.adapter.setData(owner.owner.owner.owner.adapter.activity.blackList);
        owner.owner.owner.owner.adapter.activity.listView.invalidate();
    }
}
