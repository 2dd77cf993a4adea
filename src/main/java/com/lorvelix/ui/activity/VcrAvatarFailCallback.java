/*
 * Reports a failed video fetch by posting UI changes to the main thread, and treats a cancel the
 * same way.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * The profile's video (vcr) could not be fetched: the progress goes and the user is told.
 */
class VcrAvatarFailCallback implements ResultCallback {
    final MyVCRActivity activity;
    final String vcr;

    VcrAvatarFailCallback(MyVCRActivity activity, String vcr) {
        this.activity = activity;
        this.vcr = vcr;
    }

    @Override
    public void onResp(Object result) {
    }

    @Override
    public void onError(Object error) {
        // onError may be called off the UI thread, so the view changes are posted through
        // UiThreadHelper.
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.progressBar.setVisibility(View.GONE);
                activity.progressText.setVisibility(View.GONE);
                Toast.makeText(activity, "视频加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCancel() {
        // A cancelled fetch is handled exactly like a failure: progress hidden, toast shown.
        onError(null);
    }
}
