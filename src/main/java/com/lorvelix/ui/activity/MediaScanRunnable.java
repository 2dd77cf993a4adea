/*
 * Asks MediaScannerConnection to scan one file path, passing null MIME types so the type is
 * inferred from the file, and reports completion to a MediaScanListener.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.media.MediaScannerConnection;

final class MediaScanRunnable implements Runnable {

    final Context context;
    final String path;

    MediaScanRunnable(Context context, String paht) {
        this.context = context;
        this.path = paht;
    }

    @Override
    public void run() {
        MediaScannerConnection.scanFile(context, new String[] { path }, null, new MediaScanListener(this));
    }
}
