package com.lorvelix.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvelix.utils.Logger;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    final MediaScanRunnable runnable;

    MediaScanListener(MediaScanRunnable r) {
        this.runnable = r;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger.info("ExternalStorage", "Scanned " + path + ":");
        Logger.info("ExternalStorage", "-> uri=" + uri);
    }
}
