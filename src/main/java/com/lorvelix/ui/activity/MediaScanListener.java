/*
 * Receives a media-scanner completion and logs the scanned path and the resulting URI under the
 * ExternalStorage tag. Each constructor sets one of fragment or runnable and leaves the other
 * null.
 */
package com.lorvelix.ui.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvelix.utils.Logger;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StoryFinalFragment fragment;
    final MediaScanRunnable runnable;

    MediaScanListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
        this.runnable = null;
    }

    MediaScanListener(MediaScanRunnable r) {
        this.fragment = null;
        this.runnable = r;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {
        Logger.info("ExternalStorage", "Scanned " + s + ":");
        Logger.info("ExternalStorage", "-> uri=" + uri);
    }
}
