package com.lorvelix.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvelix.utils.Logger;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StoryFinalFragment fragment;

    MediaScanListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only logs the scanned path and its content URI; nothing in the fragment changes.
     */
    @Override
    public void onScanCompleted(String s, Uri uri) {
        Logger.info("ExternalStorage", "Scanned " + s + ":");
        Logger.info("ExternalStorage", "-> uri=" + uri);
    }
}
