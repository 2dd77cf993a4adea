/*
 * After a successful rename, shows the success toast and finishes with RESULT_OK. The new name is
 * returned under the "group_name" extra.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class GroupRenameSuccessTask implements Runnable {
    final GroupRenameCallback parent;

    GroupRenameSuccessTask(GroupRenameCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.rename_group_suc);
        Intent intent = new Intent();
        intent.putExtra("group_name", parent.groupName);
        // setResult must come before finish for the caller to receive this data.
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}
