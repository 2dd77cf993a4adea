/*
 * Checks whether the photo named in an Intent contains a face and, if it does, starts a face
 * replacement with it. The image path comes from the "path" extra, and with no path or an
 * undecodable file run returns without any feedback. When no face is found, a toast appears and
 * the choose dialog opens again. When one or more faces are found, any open dialog is dismissed,
 * the photo change is recorded and a replace job starts at the source coordinates.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.utils.Logger;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvelix.utils.bitmap.AvatarLoader;

import org.wysaid.c.d_2;
import org.wysaid.nativePort.CGEFaceTracker;

class FaceCheckRunnable implements Runnable {
    final MagicActivity activity;
    final Intent data;

    FaceCheckRunnable(MagicActivity magicActivity, Intent intent) {
        this.activity = magicActivity;
        this.data = intent;
    }

    @Override
    public void run() {
        String path = data.getStringExtra("path");
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(path)) {
            bitmap = AvatarLoader.decodeFile(path);
        }
        if (bitmap != null) {
            d_2 proxy = d_2.a();
            // The tracker is created, used and released between the proxy's c and b calls, so keep
            // that bracketing if these steps are reordered.
            proxy.c();
            CGEFaceTracker faceTracker = CGEFaceTracker.createFaceTracker(65537, 1);
            int faceNum = faceTracker.getFaceNumber(bitmap);
            faceTracker.release();
            proxy.b();
            Logger.log(activity.TAG, "faceNum:" + faceNum);
            if (faceNum <= 0) {
                activity.showToast("主银，无法识别脸部哦\n再换张照片试试吧");
                activity.showChooseDialog();
            } else {
                if (activity.mDialog != null && activity.mDialog.isShowing()) {
                    activity.mDialog.dismiss();
                }
                activity.handlePhotoChange();
                // The coordinates come from mInitMagic when isFromFaceCommon is set, and from the
                // stored srcX and srcY otherwise.
                if (activity.isFromFaceCommon) {
                    activity.startFaceReplaceJob(false, bitmap, activity.mInitMagic.getX(), activity.mInitMagic.getY());
                } else {
                    Logger.log("WTEST","srcX:"+activity.srcX);
                    Logger.log("WTEST","srcY:"+activity.srcY);
                    activity.startFaceReplaceJob(false, bitmap, activity.srcX, activity.srcY);
                }
            }
        }
    }
}
