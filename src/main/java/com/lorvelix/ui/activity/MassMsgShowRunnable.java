/*
 * Shows converted mass-message items on the UI thread. Type 0 replaces the adapter's items and
 * other types append them; both notify the adapter and scroll.
 */
package com.lorvelix.ui.activity;

import java.util.List;

/**
 * 更新界面, 用于 MassMsgActivity
 */
class MassMsgShowRunnable implements Runnable {

    final MassMsgLoadCallback parent;
    final List list;

    MassMsgShowRunnable(MassMsgLoadCallback parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        if(this.parent.parent.type == 0) {
            this.parent.parent.activity.adapter.setItems(this.list);
            this.parent.parent.activity.adapter.notifyDataSetChanged();
            // The scroll target counts only this batch, so 20 new items scroll to adapter position
            // 19.
            this.parent.parent.activity.recyclerView.scrollToPosition(this.list.size() - 1);
        } else {
            this.parent.parent.activity.adapter.addItems(this.list);
            this.parent.parent.activity.adapter.notifyDataSetChanged();
            this.parent.parent.activity.recyclerView.scrollToPosition(this.list.size() - 1);
        }

    }
}
