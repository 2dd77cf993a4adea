/*
 * On the UI thread, hides the progress dialog and shows a short failure toast for either failing
 * step of the share render.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class StoryMixFailRunnable implements Runnable {
    final StoryMixCallback parent;

    StoryMixFailRunnable(StoryMixCallback parent) { this.parent = parent; }

    @Override
    public void run() {
        parent.parent.activity.dismissProgressDialog();
        Toast.makeText(parent.parent.activity.getContext(),"生成失败",Toast.LENGTH_SHORT).show();
    }
}
