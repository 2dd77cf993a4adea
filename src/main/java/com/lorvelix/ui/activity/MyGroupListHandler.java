/*
 * Updates the group list adapter on the handler's thread, in response to a filter run or a reload
 * request.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;

class MyGroupListHandler extends Handler {
    final MyGroupListActivity activity;

    MyGroupListHandler(MyGroupListActivity myGroupListActivity) {
        this.activity = myGroupListActivity;
    }

    @Override
    // android.os.Handler
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 0:
                // Message 0 follows a filter run and gives the adapter the filtered list.
                this.activity.adapter.setData(this.activity.filteredGroups);
                break;
            // Message 263 reloads the groups and refreshes the list, but only once the adapter
            // exists; before that it does nothing.
            case 263:
                if (this.activity.adapter != null) {
                    this.activity.loadGroups();
                    this.activity.adapter.notifyDataSetChanged();
                    break;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
