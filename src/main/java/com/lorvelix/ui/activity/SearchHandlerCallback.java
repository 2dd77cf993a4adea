/*
 * Runs when the search handler gets a message. Message 0 carries the filtered user list, which
 * becomes the activity's current results and is pushed into the adapter. Any other code is
 * ignored.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lorvelix.db.bean.UserInfo;

import java.util.List;

class SearchHandlerCallback implements Handler.Callback {
    final SearchActivity activity;

    SearchHandlerCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.searchResults = (List<UserInfo>) msg.obj;
                activity.userAdapter.setUsers(activity.searchResults);
                break;
        }
        return false;
    }
}
