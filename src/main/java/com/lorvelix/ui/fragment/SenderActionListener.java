package com.lorvelix.ui.fragment;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.ui.adapter.UGCSenderAdapter;

/**
 * Passes the adapter's select and deselect events for a sender straight to the fragment.
 */
class SenderActionListener implements UGCSenderAdapter.SenderActionCallback {

    final BaseSelectFragment holder;

    SenderActionListener(BaseSelectFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onSelect(UGCSender sender) {
        holder.selectSender(sender);
    }

    @Override
    public void onDeselect(UGCSender sender) {
        holder.deselectSender(sender);
    }
}
