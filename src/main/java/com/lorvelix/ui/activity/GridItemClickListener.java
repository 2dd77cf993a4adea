package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The "add" cell of the blackboard grid opens the album picker (result code 1).
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    final BlackActivity activity;

    GridItemClickListener(BlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == activity.getImageCount()) {
            PickerAlbumActivity.startForResult(activity, 1, 0);
        }
    }
}
