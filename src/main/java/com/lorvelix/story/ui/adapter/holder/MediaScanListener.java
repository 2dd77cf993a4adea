/*
 * Completion callback for a MediaScannerConnection scan. It logs the scanned path and the
 * resulting URI under the "ExternalStorage" tag and does nothing else.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.lorvelix.utils.Logger;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final StoryCoverViewHolder holder;
    MediaScanListener(StoryCoverViewHolder holder) {
        this.holder= holder;
    }
    @Override
    public void onScanCompleted(String path, Uri uri) {
        Logger.info("ExternalStorage", "Scanned " + path + ":");
        Logger.info("ExternalStorage", "-> uri=" + uri);
    }
}
