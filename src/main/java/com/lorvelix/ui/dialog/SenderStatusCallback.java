/*
 * Applies a status response by copying each user's status into the recent field of matching
 * senders in both sender lists, then refreshes the adapter.
 */
package com.lorvelix.ui.dialog;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.network.http.data.result.StatusResult;

class SenderStatusCallback extends UICallBack<StatusResult> {
    final UgcSelectFragment owner;

    SenderStatusCallback(UgcSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUICallBack(StatusResult statusResult) {
        applyStatus(statusResult);
    }

    public void applyStatus(StatusResult result) {
        if (result != null && result.list != null) {
            for (int i = 0; i < result.list.size(); i++) {
                StatusResult.User user = result.list.get(i);
                for (int j = 0; j < owner.senders.size(); j++) {
                    UGCSender sender = owner.senders.get(j);
                    // Matches only senders with utype 0, comparing uid with the user's jid, and
                    // updates every match, not just the first.
                    if (sender.utype == 0 && sender.uid.equals(user.jid)) {
                        sender.recent = user.status;
                    }
                }
                // Both lists are scanned, so matching entries in either list get the status. A
                // sender object held by both lists is set twice to the same value.
                for (int j = 0; j < owner.filteredSenders.size(); j++) {
                    UGCSender sender = owner.filteredSenders.get(j);
                    if (sender.utype == 0 && sender.uid.equals(user.jid)) {
                        sender.recent = user.status;
                    }
                }
            }
            // A null result or null list skips both the updates and the refresh.
            if (owner.senderAdapter != null)
                owner.senderAdapter.notifyDataSetChanged();
        }
    }
}
