/*
 * A long-press on a pager item opens the activity's save menu. Returning false leaves the press
 * unconsumed, so a click may still follow it.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class PagerLongClickListener implements View.OnLongClickListener {
    final ImagePagerActivity.ImagePagerItemHolder holder;

    PagerLongClickListener(ImagePagerActivity.ImagePagerItemHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        this.holder.activity.showSaveMenu();
        return false;
    }
}
