/*
 * Handles the recording result on the UI thread. Recording is disabled first. A non-empty path
 * then goes to onRecordResult and a BaseCameraPlaybackRunnable is stored as stopCallback, while an
 * empty or null path shows a failure toast.
 */
package com.lorvelix.ui.fragment;

import android.text.TextUtils;
import android.widget.Toast;

class BaseCameraVideoRunnable implements Runnable {
    final BaseCameraVideoResultCallBack parent;
    final String result;

    BaseCameraVideoRunnable(BaseCameraVideoResultCallBack baseCameraVideoResultCallBack, String string) {
        parent = baseCameraVideoResultCallBack;
        result = string;
    }

    @Override
    public void run() {

        // Recording stays disabled in both branches.
        parent.fragment.setRecordingEnabled(false);
        if (!TextUtils.isEmpty(result)) {
            parent.fragment.onRecordResult((byte) 1, result);
            parent.fragment.stopCallback = new BaseCameraPlaybackRunnable(this);
        } else {
            Toast.makeText(parent.fragment.getContext(), "生成视频失败", Toast.LENGTH_LONG).show();
        }

    }

}
