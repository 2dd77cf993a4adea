/*
 * Copies the downloaded file to the screen's videoPath, then on the UI thread hides the progress
 * and shows a thumbnail plus the play icon. A failed copy is handed to VcrAvatarFailCallback
 * instead.
 */
package com.lorvelix.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The profile's video came down (result: where it was saved): it is kept at the screen's
 * videoPath, and its first frame with the play icon replaces the progress.
 */
class VcrAvatarSuccessCallback implements ResultCallback {
    final MyVCRActivity activity;

    VcrAvatarSuccessCallback(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        try {
            // REPLACE_EXISTING overwrites any earlier video at videoPath. A null result becomes
            // the path "null", which fails the copy.
            Files.copy(new File(String.valueOf(result)).toPath(), new File(activity.videoPath).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The failure callback's onError does not read vcr, so null is passed. It hides the
            // progress and shows the toast.
            new VcrAvatarFailCallback(activity, null).onError(e);
            return;
        }
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                activity.progressText.setVisibility(View.GONE);
                // The thumbnail is taken from the copied file, so it needs the copy above to have
                // succeeded.
                activity.previewImage.setImageDrawable(new BitmapDrawable(ImageUtils.getVideoThumbnailPath(activity.videoPath)));
                activity.playIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onCancel() {
    }
}
