package com.lorvelix.utils.download;

/**
 * Told, on the download's own thread, how a download of DownloadManager goes.
 */
public interface DownloadListener {
    void onDownloadStart(String url);

    void onDownloadProgress(String url, long so_far, long total);

    void onDownloadError(String url, String errStatus);

    void onDownloadComplete(String url);

    void onDownloadCancel(String url);
}
