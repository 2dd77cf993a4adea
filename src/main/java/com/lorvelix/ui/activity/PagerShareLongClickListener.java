/*
 * A long-press on a pager item opens the activity's share menu through the holder. It returns
 * false, so the press stays unconsumed.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class PagerShareLongClickListener implements View.OnLongClickListener {
    final ImagePagerActivity.ImagePagerItemHolder holder;

    PagerShareLongClickListener(ImagePagerActivity.ImagePagerItemHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        this.holder.activity.showShareMenu();
        return false;
    }
}
