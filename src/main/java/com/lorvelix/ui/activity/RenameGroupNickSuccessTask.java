/*
 * Confirms the nickname change with a toast, then returns the nickname that was sent, not one from
 * the reply, under "group_nick" with RESULT_OK and finishes.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class RenameGroupNickSuccessTask implements Runnable {
    final RenameGroupNickCallback parent;

    RenameGroupNickSuccessTask(RenameGroupNickCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.showToast(R.string.rename_group_suc);
        Intent intent = new Intent();
        intent.putExtra("group_nick", parent.nickname);
        parent.activity.setResult(Activity.RESULT_OK, intent);
        parent.activity.finish();
    }
}
