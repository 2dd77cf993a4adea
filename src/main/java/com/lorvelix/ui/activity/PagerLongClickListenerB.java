package com.lorvelix.ui.activity;

import android.view.View;

class PagerLongClickListenerB implements View.OnLongClickListener {
    final ImagePagerActivity.ImagePagerItemHolder holder;

    PagerLongClickListenerB(ImagePagerActivity.ImagePagerItemHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        // Returning false leaves the long press unconsumed, so other long-click handling may
        // follow.
        this.holder.activity.showShareMenu();
        return false;
    }
}
