/*
 * Listener for loading the current magic's image. A non-null bitmap goes to handleMagicResXY with
 * the magic's X and Y. Failure, cancellation or a null bitmap end the change by clearing
 * isChanging and stopping the animation.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ReplaceImageListener implements ImageLoadingListener {
    final MagicActivity activity;

    ReplaceImageListener(MagicActivity magicActivity) {
        this.activity = magicActivity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }


    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        activity.isChanging = false;
        activity.stopAnim();
    }


    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // Every path except a non-null bitmap must reset isChanging and stop the animation, or the
        // change stays marked as running.
        if (bitmap != null) {
            activity.handleMagicResXY(bitmap, activity.mCurMagic.getX(), activity.mCurMagic.getY());
        } else {
            activity.isChanging = false;
            activity.stopAnim();
        }
    }


    @Override
    public void onLoadingCancelled(String s, View view) {
        activity.isChanging = false;
        activity.stopAnim();
    }
}
