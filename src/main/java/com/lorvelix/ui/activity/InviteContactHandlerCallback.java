/*
 * Handler callback for the invite-contacts screen. Message 0 pushes the current filtered list into
 * the adapter, message 1 sets dataReady, and any other value is ignored.
 */
package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

class InviteContactHandlerCallback implements Handler.Callback {
    final InviteContactActivity activity;

    InviteContactHandlerCallback(InviteContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.contactAdapter.setContacts(activity.filteredContacts);
                break;
            case 1:
                activity.dataReady = true;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
