/*
 * Loads the stored buddies on a background thread, then replaces the contents of the activity's
 * allUsers and refreshes its adapter.
 */
package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.db.dao.UserInfoDAO;

import java.util.List;

/**
 * Reads the stored buddies, the users the search looks through.
 */
class LoadUsersTask extends AsyncTask<Void, Void, List<UserInfo>> {
    final SearchActivity activity;

    LoadUsersTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<UserInfo> doInBackground(Void... params) {
        return UserInfoDAO.queryBuddys();
    }

    @Override
    protected void onPostExecute(List<UserInfo> users) {
        activity.allUsers.clear();
        // A null result leaves allUsers empty, and the adapter is still refreshed.
        if (users != null) {
            activity.allUsers.addAll(users);
        }
        activity.userAdapter.notifyDataSetChanged();
    }
}
