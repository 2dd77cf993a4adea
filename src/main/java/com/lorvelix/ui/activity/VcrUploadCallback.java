/*
 * Result of the profile video's upload. Each outcome is moved onto the UI thread before touching
 * views, since callbacks may arrive on another thread. Success closes the screen. Failure and
 * cancel undo what VcrPlayPauseClickListener set, so the upload can be retried.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * The profile video's upload: done, the screen closes; failed, the user can try again.
 */
class VcrUploadCallback implements ResultCallback {
    final MyVCRActivity activity;

    VcrUploadCallback(MyVCRActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "上传成功", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides progress and re-enables the button that the upload tap disabled.
                activity.progressBar.setVisibility(View.GONE);
                activity.uploadButton.setEnabled(true);
                Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancel is treated exactly as a failure, error argument null.
        onError(null);
    }
}
