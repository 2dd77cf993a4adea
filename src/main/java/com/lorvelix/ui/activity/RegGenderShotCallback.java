/*
 * Turns a shot from RegGenderActivity's camera view into the avatar. The bitmap is cropped to a
 * square and saved to a temp file on the calling thread. Only after that does the UI thread record
 * the path, show the preview and leave camera mode.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.lorvelix.R;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;

import org.wysaid.view.CameraGLSurfaceView;

/**
 * The shot is cut to an avatarSize square and saved as the avatar to upload; the preview then
 * shows it in place of the camera.
 */
class RegGenderShotCallback implements CameraGLSurfaceView.f {
    final RegGenderActivity activity;

    RegGenderShotCallback(RegGenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void takePictureOK(Bitmap bitmap) {
        // A null shot only gets a toast; tmpAvatar and camera mode stay as they were.
        if (bitmap == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showToast(R.string.fail);
                }
            });
            return;
        }
        // extractThumbnail crops the centre and scales it. For example, a 1080x1920 shot with
        // avatarSize 300 becomes a 300x300 square cut from its middle.
        final Bitmap avatar = ThumbnailUtils.extractThumbnail(bitmap, activity.avatarSize, activity.avatarSize);
        // The millisecond timestamp gives each shot its own file name.
        final String path = FileUtils.getTempDir() + "reg_avatar_" + System.currentTimeMillis() + ".jpg";
        final boolean saved = AvatarLoader.saveToFile(avatar, path);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed save keeps the earlier avatar and the camera on.
                if (!saved) {
                    activity.showToast(R.string.fail);
                    return;
                }
                activity.tmpAvatar = path;
                activity.previewImage.setImageBitmap(avatar);
                activity.setCameraMode(false);
            }
        });
    }
}
