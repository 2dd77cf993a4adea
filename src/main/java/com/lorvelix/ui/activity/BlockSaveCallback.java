/*
 * Receives the result of saving block choices on the invite-contacts screen. On success it mirrors
 * each contact's state into the local block table. It then posts a runnable to the UI thread that
 * closes the progress dialog and reports the outcome.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.db.dao.BlockContactsDAO;
import com.lorvelix.entity.ContactPerson;

class BlockSaveCallback implements ResultCallback {
    final InviteContactActivity activity;
    final boolean finishOnSuccess;

    BlockSaveCallback(InviteContactActivity activity, boolean finishOnSuccess) {
        this.activity = activity;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void onResp(Object o) {
        if (activity.allContacts != null) {
            ContactPerson contactPerson;
            for (int i = 0; i < activity.allContacts.size(); i++) {
                contactPerson = activity.allContacts.get(i);
                // Only state 2 is stored; any other state removes that phone, so the table ends up
                // matching the in-memory list.
                if (contactPerson.state == 2) {
                    BlockContactsDAO.insert(contactPerson.phone, contactPerson.state);
                } else {
                    BlockContactsDAO.deleteByPhone(contactPerson.phone);
                }
            }
        }
        // The DAO work above runs on the callback's thread, and only the UI step is posted.
        activity.runOnUiThread(new BlockSaveSuccessRunnable(this));
    }

    @Override
    public void onError(final Object o) {
        // The error object is cast to String, so it must be an error code string.
        final String code = (String) o;
        activity.runOnUiThread(new BlockSaveErrorRunnable(this, code));
    }

    @Override
    public void onCancel() {
        activity.runOnUiThread(new BlockSaveCancelRunnable(this));
    }
}
