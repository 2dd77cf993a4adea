/*
 * Confirms the rename with a toast, then returns the name that was sent, not one read from the
 * reply, under "group_name" with RESULT_OK and finishes.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class RenameGroupNameSuccessTask implements Runnable {
    final RenameGroupNameCallback parent;

    RenameGroupNameSuccessTask(RenameGroupNameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.rename_group_suc);
        Intent intent = new Intent();
        intent.putExtra("group_name", parent.groupName);
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}
