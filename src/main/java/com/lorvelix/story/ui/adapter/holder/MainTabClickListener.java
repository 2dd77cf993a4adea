/*
 * Click handler for the self-story row when there are no self stories. A single click asks the
 * hosting MainActivity to switch tab with -1; if the holder's context is not a MainActivity,
 * nothing happens.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;

import com.lorvelix.listener.SingleClickListener;
import com.lorvelix.ui.activity.MainActivity;

class MainTabClickListener extends SingleClickListener {
    final SelfStoryHolder holder;
    MainTabClickListener(SelfStoryHolder holder) {
        super();
        this.holder= holder;
    }
    @Override
    public void onSingleClick(View v) {
        if (holder.context instanceof MainActivity) {
            ((MainActivity)holder.context).switchTab(-1);
        }
    }
}
