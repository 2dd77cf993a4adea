package com.lorvelix.ui.activity;

import android.view.View;

/**
 * The senders bar of the edit screen: a tap opens the sender picker.
 */
class SenderClickListener implements View.OnClickListener {
    final UGCEditActivity activity;

    SenderClickListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSelectFragment();
    }
}
