/*
 * Loads the image named by the intent's "path" extra and counts its faces with a freshly created
 * CGEFaceTracker, then routes by request code. With no face it shows a toast. Request 101 opens
 * MagicActivity with true. Request 102 opens MagicActivity with false for exactly one face, or
 * FaceSelectActivity for several. An empty path or a bitmap that fails to load ends the run
 * silently.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvelix.utils.bitmap.AvatarLoader;
import com.lorvelix.utils.Logger;

import org.wysaid.c.d_2;
import org.wysaid.nativePort.CGEFaceTracker;

class FaceDetectRunnable implements Runnable {


    final HundredChangeActivity activity;
    final Intent intent;
    final int requestCode;

    FaceDetectRunnable(HundredChangeActivity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        String path = intent.getStringExtra("path");
        Bitmap image = null;
        if (!TextUtils.isEmpty(path)) {
            image = AvatarLoader.loadBitmap(path);
        }
        if (image != null) {
            d_2 contextManager = d_2.a();
            contextManager.c();
            // The tracker is created, used for a single count and released, all between c() and
            // b() on the same manager, so nothing is kept between runs.
            CGEFaceTracker faceTrackerInterface = CGEFaceTracker.createFaceTracker(65537, 2);
            int faceNum = faceTrackerInterface.getFaceNumber(image);
            faceTrackerInterface.release();
            contextManager.b();
            if (faceNum <= 0) {
                activity.showToast("\u4e3b\u94f6\uff0c\u65e0\u6cd5\u8bc6\u522b\u8138\u90e8\u54e6\n\u518d\u6362\u5f20\u7167\u7247\u8bd5\u8bd5\u5427");
            } else {
                // A request code other than 101 or 102 leads to no navigation even when faces are
                // found.
                if (requestCode == 101) {
                    MagicActivity.start(activity, path, true);
                } else if (requestCode == 102) {
                    Logger.debug(activity.TAG, "faceNum:" + faceNum);
                    if (faceNum == 1) {
                        MagicActivity.start(activity, path, false);
                    } else if (faceNum > 1) {
                        FaceSelectActivity.startForResult(activity, path, 2);
                    }
                }
            }
        }
    }
}
