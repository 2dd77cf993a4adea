package com.lorvelix.components.drift.engine;

import com.lorvelix.components.drift.db.entity.DriftBottle;

/**
 * The bottle-file download listener of the bottle list: VideoEngine's finish and failure both end
 * in onRequestFinished, with the bottle that was downloaded for.
 */
public abstract class BottleDownloadEngineRequest implements VideoEngine.DownloadStatusListener {

    public abstract void onRequestFinished(boolean success, String newFileName, DriftBottle bottle);

    public abstract void onProgressChanged(int downloadProgress, int totalProgress);

    @Override
    public void onFinish(Object data, String filePath) {
        onRequestFinished(true, filePath, (DriftBottle) data);
    }

    @Override
    public void onFailed(Object data, String err) {
        onRequestFinished(false, null, (DriftBottle) data);
    }
}
