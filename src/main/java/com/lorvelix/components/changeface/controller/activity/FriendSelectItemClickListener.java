/*
 * Handles taps in the friend-select list: position 0 opens the album picker, and any other
 * position hands that item's path to MainActivity.startFriendSelect.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.PickerAlbumActivity;

class FriendSelectItemClickListener implements FriendSelectActivity.OnFriendSelectItemClickListener {


    final FriendSelectActivity activity;

    FriendSelectItemClickListener(FriendSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            PickerAlbumActivity.startForResult(activity, 10, 12, R.color.black_70_transparent);
        } else {
            // Positions other than 0 index mCurrentData directly, using the same position the tap
            // reported.
            MainActivity.startFriendSelect(activity, activity.mCurrentData.get(position).path);
        }
    }
}
