package com.lorvelix.common.callback;

/**
 * Progress listener.
 */
public interface ProgressListener {
    /**
     * @param progress Percentage progress.
     */
    void onProgress(int progress);

}
