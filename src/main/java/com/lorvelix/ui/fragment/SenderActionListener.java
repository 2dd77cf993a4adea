/*
 * Adapter callback that forwards the sender added and removed events from SenderSelectAdapter
 * straight to the matching BaseSelectFragment methods.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.adapter.SenderSelectAdapter;

class SenderActionListener implements SenderSelectAdapter.SenderActionCallback {

    final BaseSelectFragment holder;

    SenderActionListener(BaseSelectFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onSenderAdded(UGCSender sender) {
        holder.onSenderAdded(sender);
    }

    @Override
    public void onSenderRemoved(UGCSender sender) {
        holder.onSenderRemoved(sender);
    }
}
