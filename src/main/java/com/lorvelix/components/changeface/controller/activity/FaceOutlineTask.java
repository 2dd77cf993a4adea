/*
 * Detects faces in FaceSelectActivity's source bitmap as a BackgroundTask and stores them in
 * activity.results. onPostRun then draws a white rounded outline around each faceRect on that same
 * bitmap and shows it again in mIvPic. run and onPostRun share state only through the activity's
 * fields.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.DensityUtils;

import org.wysaid.nativePort.CGEFaceTracker;

class FaceOutlineTask extends BackgroundTask {

    final FaceSelectActivity activity;

    protected void run()
    {
        CGEFaceTracker faceTracker = CGEFaceTracker.createFaceTracker(65540, -1);
        try
        {
            activity.results = faceTracker.detectFace(activity.src);
        }
        finally
        {
            // The finally block releases the tracker even if detection throws.
            faceTracker.release();
        }
    }

    protected void onPostRun()
    {
        if(activity.results != null && activity.results.length > 0)
        {
            // Drawing goes straight onto activity.src, so the source bitmap itself changes and
            // must be mutable.
            Canvas canvas = new Canvas(activity.src);
            Paint paint = new Paint();
            // -1 is 0xFFFFFFFF, opaque white.
            paint.setColor(-1);
            paint.setStyle(android.graphics.Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtils.dip2px(activity, 1.0F));
            paint.setAntiAlias(true);
            // Corner radius is 3dp and stroke width 1dp, both converted to pixels.
            int radius = DensityUtils.dip2px(activity, 3F);
            for(int i = 0; i != activity.results.length; i++)
                canvas.drawRoundRect(activity.results[i].faceRect, radius, radius, paint);

            activity.mIvPic.setImageBitmap(activity.src);
        }
    }

    FaceOutlineTask(FaceSelectActivity activity)
    {
        super();
        this.activity = activity;
    }
}
