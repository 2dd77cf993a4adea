/*
 * Handles the exit dialog's confirm choice: closes the dialog, shows a waiting progress dialog and
 * calls syncBlockContacts with true.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;

class SyncContactsClickListener implements View.OnClickListener {
    final InviteContactActivity activity;

    SyncContactsClickListener(InviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the progress dialog so the two are not shown together.
        activity.exitConfirmDialog.dismiss();
        activity.showProgressDialog(R.string.update_info_waiting);
        activity.syncBlockContacts(true);
    }
}
