package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.db.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users whose shown name holds the keyword; an empty keyword finds them all. The result goes
 * to the handler as message 0.
 */
class SearchTask implements Runnable {
    final SearchActivity activity;
    final String keyword;

    SearchTask(SearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List<UserInfo> results = new ArrayList<UserInfo>();
        for (UserInfo user : new ArrayList<UserInfo>(activity.allUsers)) {
            String name = user.getDispalyNick();
            if (TextUtils.isEmpty(keyword) || (name != null && name.contains(keyword))) {
                results.add(user);
            }
        }
        if (activity.handler != null) {
            activity.handler.obtainMessage(0, results).sendToTarget();
        }
    }
}
