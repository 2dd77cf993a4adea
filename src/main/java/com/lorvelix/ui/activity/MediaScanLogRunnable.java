/*
 * Asks the media scanner to index a single file path, with MediaScanCompletedListener logging the
 * outcome.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.media.MediaScannerConnection;

final class MediaScanLogRunnable implements Runnable {
    final Context context;
    final String path;

    MediaScanLogRunnable(final Context context, final String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public void run() {
        // Passing null MIME types lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(context, new String[] { path }, null, new MediaScanCompletedListener(this));
    }
}
