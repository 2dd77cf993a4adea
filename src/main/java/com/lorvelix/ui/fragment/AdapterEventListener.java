package com.lorvelix.ui.fragment;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.adapter.SenderSelectAdapter;

/**
 * A sender checked or unchecked in the selection list joins or leaves the fragment's selected
 * users, and the fragment's hook hears of it.
 */
class AdapterEventListener implements SenderSelectAdapter.SenderActionCallback {
    final BaseUGCSelectFragment fragment;

    AdapterEventListener(BaseUGCSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSenderAdded(UGCSender sender) {
        if (!fragment.selectedUsers.contains(sender)) {
            fragment.selectedUsers.add(sender);
            fragment.onUserSelected(sender);
        }
    }

    @Override
    public void onSenderRemoved(UGCSender sender) {
        if (fragment.selectedUsers.remove(sender)) {
            fragment.onUserDeselected(sender);
        }
    }
}
