package com.lorvelix.transfer;

/**
 * Base for transfer tasks; fileId and fileType identify the stored file.
 */
public abstract class TransferTask {
    public String fileId;
    public String fileType;

    // current state of this task
    public TransferState state;
}
