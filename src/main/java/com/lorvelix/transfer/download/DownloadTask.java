package com.lorvelix.transfer.download;

import com.lorvelix.transfer.TransferTask;

/**
 * A stored file to fetch: hostKey picks the host (see ConfigRequest.resolveHost), saveDir where
 * it is saved.
 */
public class DownloadTask extends TransferTask {
    public boolean hostKey;
    public String saveDir;
}
