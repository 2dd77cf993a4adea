/*
 * After a successful nickname change, shows the success toast and finishes with RESULT_OK. The new
 * nick is returned under the "group_nick" extra.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class GroupNickSuccessTask implements Runnable {
    final GroupNickCallback parent;

    GroupNickSuccessTask(GroupNickCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.rename_group_suc);
        Intent intent = new Intent();
        intent.putExtra("group_nick", parent.nick);
        // setResult must come before finish for the caller to receive this data.
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}
