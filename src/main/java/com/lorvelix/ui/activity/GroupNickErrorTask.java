/*
 * Shows the default error toast on the nickname screen after the request fails.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class GroupNickErrorTask implements Runnable {
    final GroupNickCallback parent;

    GroupNickErrorTask(GroupNickCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.error_default);
    }
}
