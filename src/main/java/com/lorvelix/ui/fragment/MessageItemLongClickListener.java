/*
 * Opens the item menu for a long-pressed message row, using the row id as the index, and returns
 * true so the long press is consumed and no tap follows.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageFragment fragment;

    MessageItemLongClickListener(MessageFragment messagefragment) {
        super();
        fragment = messagefragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        MessageFragment.showItemMenu(fragment, (int) l);
        return true;
    }
}
