package com.lorvelix.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Message 1001 carries the path of the photo picked in PickerAvaterActivity: it becomes the
 * avatar to upload, is shown in the preview and the camera stops.
 */
class RegGenderHandler extends Handler {

    final RegGenderActivity activity;

    RegGenderHandler(RegGenderActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1001:
                String path = (String) message.obj;
                if (path != null) {
                    activity.tmpAvatar = path;
                    ImageLoader.getInstance().displayImage("file://" + path, activity.previewImage,
                            activity.imageOptions);
                    activity.setCameraMode(false);
                }
                break;
        }
        super.handleMessage(message);
    }
}
