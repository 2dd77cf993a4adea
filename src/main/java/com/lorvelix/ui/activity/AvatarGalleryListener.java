package com.lorvelix.ui.activity;

import android.view.View;

/**
 * The avatar dialog's album button: closes the dialog and opens the album picker.
 */
class AvatarGalleryListener implements View.OnClickListener {
    final TagCreatActivity activity;

    AvatarGalleryListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.avatarDialog.dismiss();
        PickerAlbumActivity.startForResult(activity, 10001, 12);
    }
}
