/*
 * Pairs an UploadItem with a listener for its outcome and a session id. The constructor copies the
 * item's fileId, fileType and state into this task at construction, so info must not be null.
 */
package com.lorvelix.transfer.upload;

import com.lorvelix.transfer.TransferTask;

/**
 * An upload and its kept session (sessionId is the row of UploadSession).
 */
public class UploadTask extends TransferTask {

    public interface UploadListener {
        void onUploadSuccess(String result);

        void onUploadFailed(String error);
    }

    public UploadItem info;
    public long sessionId;
    public UploadListener listener;

    public UploadTask(UploadItem info, UploadListener listener) {
        this.info = info;
        this.fileId = info.fileId;
        this.fileType = info.fileType;
        this.state = info.state;
        this.listener = listener;
    }
}
