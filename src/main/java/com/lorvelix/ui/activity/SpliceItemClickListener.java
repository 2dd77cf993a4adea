package com.lorvelix.ui.activity;

import android.content.Context;
import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.SpliceListAdapter;

/**
 * Item listener for the splice gallery.
 * In edit mode only the delete button reacts; otherwise position 0 launches the splice camera
 * and other positions open StoryFinalPagerActivity with the selected story.
 */
class SpliceItemClickListener implements SpliceListAdapter.OnItemActionListener {

    final StorySpliceListActivity activity;

    SpliceItemClickListener(StorySpliceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, int position) {
        // In edit mode only the delete button acts; taps elsewhere on an item do nothing.
        if (activity.isEditing) {
            if (view.getId() == R.id.btn_delete) {
                activity.showDeleteMenu(position);
            }
        } else if (position == 0) {
            StoryEngine.getInstance().startSpliceCamera(activity, activity.spliceTarget);
        } else {
            // Position 0 launches the camera, so grid positions run one ahead of adapter.items
            // indexes: position 3 opens item index 2.
            StoryFinalPagerActivity.start((Context) activity, activity.adapter.items, position - 1);
        }
    }
}
