/*
 * Removes a sender when its view in the selected container is tapped, finding the sender by that
 * view's position.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.lorvelix.db.bean.UGCSender;

class SenderItemClickListener implements View.OnClickListener {
    final UgcSelectFragment owner;

    SenderItemClickListener(UgcSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Relies on selectedContainer's children being in the same order as selectedSenders. An
        // index of -1 means the view is not a child, and the click is ignored.
        int index = owner.selectedContainer.indexOfChild(v);
        if (index >= 0) {
            UGCSender sender = owner.selectedSenders.get(index);
            owner.senderAdapter.removeSender(sender);
        }
    }
}
