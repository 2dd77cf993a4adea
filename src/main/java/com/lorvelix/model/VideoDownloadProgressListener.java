/*
 * Converts video download progress into a whole percentage and sends it through the token handler.
 */
package com.lorvelix.model;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.utils.Logger;

class VideoDownloadProgressListener implements DownloadRequest {
    final VideoDownloadManager owner;
    VideoDownloadProgressListener(VideoDownloadManager owner) {
        this.owner=owner;
    }

    @Override
    public void onUpdateProgress(long fileSize, int downloadedSize) {
        // Computed in long through 100L so the product can't overflow int; for example 1000 of
        // 4000 bytes gives 100000 / 4000 = 25.
        int percent = (int) (downloadedSize * 100L / fileSize);
        ProtocolHandlers.getInstance().tokenHandler.sendNotify(percent);
        Logger.debug("WLTest", "download percent:" + percent);
    }
}
