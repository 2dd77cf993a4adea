/*
 * Shows the default error toast on the group screen after the rename request fails.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class GroupRenameErrorTask implements Runnable {
    final GroupRenameCallback parent;

    GroupRenameErrorTask(GroupRenameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.error_default);
    }
}
