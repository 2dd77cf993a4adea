/*
 * Long-click listener that does nothing and returns false, leaving the long press unconsumed so
 * normal handling continues.
 */
package com.lorvelix.chat.msgitem;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {

    final GifMsgViewHolder host;

    NoOpLongClickListener(GifMsgViewHolder host) {
        this.host = host;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
