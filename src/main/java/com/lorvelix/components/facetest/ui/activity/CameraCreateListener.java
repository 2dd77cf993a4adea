/*
 * Handles the camera surface's creation result for FaceTestMainActivity. On failure it posts UI
 * work that inflates the camera-permission tip into the camera view's parent and fades it in, and
 * then it logs the failure. On success it does nothing.
 */
package com.lorvelix.components.facetest.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.qdapp.R;
import com.tencent.mm.sdk.platformtools.Log;

import org.wysaid.view.CameraGLSurfaceView;

class CameraCreateListener implements CameraGLSurfaceView.b_2{
    final FaceTestMainActivity activity;
    CameraCreateListener(FaceTestMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createOver(boolean success) {
        if (!success){
            // The view changes are posted with runOnUiThread so they run on the UI thread whatever
            // thread delivers this callback.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ViewGroup container = (ViewGroup) activity.mCameraView.getParent();
                    // attachToRoot is false, so the parent's layout params still apply, and the
                    // view is added explicitly on the next line.
                    View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.layout_tip_camera_permission, container, false);
                    container.addView(view);
                    // Hidden first so that the 300 ms fade-in starts from an invisible view.
                    view.setVisibility(View.INVISIBLE);
                    ViewAnimations.fadeIn(view, 300L, 0);
                }
            });
            Log.i("camera","failed Create");
        }
    }
}
