/*
 * UI-thread failure path for saving the birth date: it closes the progress dialog, shows a failure
 * toast and leaves the screen open.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class EditBirthErrorTask implements Runnable {
    final EditBirthSaveCallback parent;

    EditBirthErrorTask(EditBirthSaveCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        parent.activity.showToast(R.string.alter_profile_remark_failed);
    }
}
