package com.lorvelix.callback;

/**
 * Progress of a transfer: bytes done of the total.
 */
public interface DownloadRequest {

    void onUpdateProgress(long fileSize, int downloadedSize);
}
