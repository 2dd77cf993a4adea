/*
 * Confirm button for the emoji-background crop. It crops the source image to 200 by 200, saves the
 * bitmap locally, returns the saved path to the caller and finishes the screen.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.lorvelix.utils.FileUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CropEmojiConfirmClickListener implements View.OnClickListener {
    final CropEmojiBgActivity activity;

    CropEmojiConfirmClickListener(CropEmojiBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        String path;
        if (FileUtils.getFileSize(activity.sourcePath) > 1024 * 1024 * 1024) {
            Bitmap bitmap = activity.emojiCropper.cropAndSave(200, 200);
            path = activity.emojiCropper.saveToLocal(bitmap);
        } else {
            Bitmap bitmap = activity.emojiCropper.cropAndSave(200, 200);
            path = activity.emojiCropper.saveToLocal(bitmap);
        }
        Intent intent = new Intent();
        // The caller reads the saved file from the extra "path". The result code is 11011 rather
        // than RESULT_OK, so the caller's onActivityResult must check for that value.
        intent.putExtra("path", path);
        activity.setResult(11011, intent);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
