package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.QdMoment;

import java.util.List;

/**
 * An answer of the tag screen's requests, on its thread: a page of moments goes after the ones
 * shown and moves the paging cursor; the user that was not known yet redraws the screen.
 */
class RespRunnable implements Runnable {
    final LogoDetailShowActivity activity;
    final Object obj;

    RespRunnable(LogoDetailShowActivity activity, Object obj) {
        this.activity = activity;
        this.obj = obj;
    }

    @Override
    public void run() {
        if (obj instanceof List) {
            List<QdMoment> list = (List<QdMoment>) obj;
            activity.moments.addAll(list);
            if (!list.isEmpty()) {
                activity.lastId = list.get(list.size() - 1).id;
            }
            if (activity.momentAdapter != null) {
                activity.momentAdapter.notifyDataSetChanged();
            }
            activity.pullListView.onRefreshComplete();
        } else if (obj instanceof UserInfo && activity.userInfo == null) {
            activity.userInfo = (UserInfo) obj;
            activity.refreshView();
        }
    }
}
