/*
 * Asks the media scanner to index one saved file and shows a short toast; scanFile returns at
 * once, so the toast appears before the scan completes.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

final class ScanSavedFileTask implements Runnable {
    final Context context;
    final String savePath;

    ScanSavedFileTask(Context context, String savePath) {
        this.context = context;
        this.savePath = savePath;
    }

    @Override
    public void run() {
        // Null MIME types let the scanner infer the type from the file.
        MediaScannerConnection.scanFile(context, new String[]{savePath}, null, new ScanCompletedLogger(this));
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
    }
}
