/*
 * Turns avatar download progress into a whole percentage and sends it through the token handler.
 */
package com.lorvelix.model;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.utils.Logger;

class AvatarDownloadProgressListener implements DownloadRequest {
    final VideoDownloadManager owner;
    AvatarDownloadProgressListener(VideoDownloadManager owner) {
        this.owner=owner;
    }

    @Override
    public void onUpdateProgress(long fileSize, int downloadedSize) {
        // The 100L makes the product long, so a large downloadedSize can't overflow int; for
        // example 512 of 2048 bytes gives 51200 / 2048 = 25.
        int percent = (int) (downloadedSize * 100L / fileSize);
        ProtocolHandlers.getInstance().tokenHandler.sendNotify(percent);
        Logger.debug("WLTest", "download percent:" + percent);
    }
}
