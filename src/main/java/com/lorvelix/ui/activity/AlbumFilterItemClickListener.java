package com.lorvelix.ui.activity;

import android.view.View;

/**
 * A filter of the album filter screen's row was tapped: the view carries its filter.csv row, which
 * becomes the filter shown.
 */
class AlbumFilterItemClickListener implements View.OnClickListener {
    final AlbumFilterActivity activity;

    AlbumFilterItemClickListener(AlbumFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.filterList.indexOf(v.getTag());
        if (index >= 0) {
            activity.showFilter(index);
        }
    }
}
