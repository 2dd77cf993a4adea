/*
 * Checks that a picked image contains a face before moving on. It reads "path" from the result
 * Intent, decodes the bitmap and counts faces with a CGEFaceTracker. It then either shows a toast
 * or starts MagicActivity with the path and the activity's mCurrentData. An empty path or a failed
 * decode returns silently.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.lorvelix.utils.bitmap.AvatarLoader;

import org.wysaid.c.d_2;
import org.wysaid.nativePort.CGEFaceTracker;

class FaceCommonDetectRunnable implements Runnable {

    final FaceCommonActivity activity;
    final Intent data;

    public void run()
    {
        String file_path = data.getStringExtra("path");
        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(file_path))
            bitmap = AvatarLoader.decodeBitmap(file_path);
        if(bitmap != null)
        {
            d_2 manager = d_2.a();
            // The tracker is created, used and released between c() and b() on the d_2 instance;
            // keep that order.
            manager.c();
            CGEFaceTracker faceTracker = CGEFaceTracker.createFaceTracker(65537, 1);
            int face_num = faceTracker.getFaceNumber(bitmap);
            // Released right after counting, before either branch runs.
            faceTracker.release();
            manager.b();
            // A count of zero or below means no face was found.
            if(face_num <= 0)
            {
                activity.showToast("主银，无法识别脸部哦\n再换张照片试试吧");
                return;
            } else
            {
                MagicActivity.startFromFaceCommon(activity, file_path, activity.mCurrentData);
                return;
            }
        } else
        {
            return;
        }
    }

    FaceCommonDetectRunnable(FaceCommonActivity activity, Intent intent)
    {
        super();
        this.activity = activity;
        data = intent;
    }
}
