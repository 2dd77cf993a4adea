/*
 * Lets the user pick a detected face by tapping it in FaceSelectActivity's image view. On
 * ACTION_DOWN each rectangle in activity.results is mapped through the view's image matrix into
 * view coordinates and hit-tested against the touch point. On a hit, the picture path and the
 * face's left and top in bitmap coordinates are returned with RESULT_OK, and the activity
 * finishes. Only down events are consumed; all others return false.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.utils.Logger;

class FaceSelectTouchListener implements android.view.View.OnTouchListener {

    final FaceSelectActivity activity;

    public boolean onTouch(View v, MotionEvent event)
    {
        boolean handled = false;
        Logger.log(activity.TAG, "onTouch event >>> " + event.getAction());
        switch(event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                float y = event.getY();
                Matrix matrix = activity.mIvPic.getImageMatrix();
                if(activity.results != null && activity.results.length > 0)
                {
                    int i = 0;
                    while (i != activity.results.length)
                    {
                        // map the face rectangle into view coordinates before hit testing
                        RectF rect = new RectF(activity.results[i].faceRect);
                        matrix.mapRect(rect);
                        // Edges count as inside: with a mapped left of 100 and right of 200, a
                        // touch at x = 200 hits.
                        if(x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom)
                        {
                            Intent intent = new Intent();
                            intent.putExtra("extra.magic.pic.path", activity.mPicPath);
                            // These extras use the unmapped bitmap coordinates, not the touch
                            // position.
                            intent.putExtra("extra.x", activity.results[i].faceRect.left);
                            intent.putExtra("extra.y", activity.results[i].faceRect.top);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }
                        i++;
                    }
                }
                // The down event is consumed even when there are no results.
                handled = true;
                break;
            default:
                break;
        }
        return handled;
    }

    FaceSelectTouchListener(FaceSelectActivity activity)
    {
        super();
        this.activity = activity;
    }
}
