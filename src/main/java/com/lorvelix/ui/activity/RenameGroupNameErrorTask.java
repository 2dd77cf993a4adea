/*
 * Shows the default error toast when a group rename fails; the screen stays open and no result is
 * set.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class RenameGroupNameErrorTask implements Runnable {
    final RenameGroupNameCallback parent;

    RenameGroupNameErrorTask(RenameGroupNameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.error_default);
    }
}
