/*
 * Completion callback for the media scan of a saved file; it logs the scanned path and the content
 * URI the scanner returned, and nothing else.
 */
package com.lorvelix.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvelix.utils.Logger;

class ScanCompletedLogger implements MediaScannerConnection.OnScanCompletedListener {
    final ScanSavedFileTask task;

    ScanCompletedLogger(ScanSavedFileTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger.info("ExternalStorage", "Scanned " + path + ":");
        Logger.info("ExternalStorage", "-> uri=" + uri);
    }
}
