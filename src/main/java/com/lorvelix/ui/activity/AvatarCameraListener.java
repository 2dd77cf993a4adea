package com.lorvelix.ui.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * The avatar dialog's camera button: closes the dialog and opens the camera for a picture.
 */
class AvatarCameraListener implements View.OnClickListener {
    final TagCreatActivity activity;

    AvatarCameraListener(TagCreatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.avatarDialog.dismiss();
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 10002);
    }
}
