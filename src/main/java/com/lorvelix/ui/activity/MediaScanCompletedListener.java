/*
 * Logs the path and the resulting content URI when the media scanner finishes one file; on a
 * failed scan the platform passes a null uri, and that null is logged.
 */
package com.lorvelix.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvelix.utils.Logger;

class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final MediaScanLogRunnable runnable;

    MediaScanCompletedListener(final MediaScanLogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onScanCompleted(final String str, final Uri uri) {
        Logger.info("ExternalStorage", "Scanned " + str + ":");
        Logger.info("ExternalStorage", "-> uri=" + uri);
    }
}
