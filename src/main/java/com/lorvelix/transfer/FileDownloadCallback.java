/*
 * Saves a downloaded file and reports through a NetworkListener. The whole body is read into
 * memory, then written by one of three routes. A video with a target path goes to
 * VideoEngine.saveVideoFile. A video without one goes to FileUtils in one of two argument orders,
 * chosen by useAltOrder. Any other file is stored under the task's saveDir, named by its fileId.
 * Non-2xx statuses, read errors and transport failures all report an error with null.
 */
package com.lorvelix.transfer;

import android.text.TextUtils;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.transfer.download.DownloadTask;
import com.lorvelix.utils.FileUtils;

import java.io.IOException;

class FileDownloadCallback implements Callback {

    final TransferService owner;
    final NetworkListener listener;
    final boolean isVideo;
    final String videoPath;
    final boolean useAltOrder;
    final String dir, fileName;
    final DownloadTask task;

    FileDownloadCallback(TransferService owner, NetworkListener listener, boolean isVideo, String videoPath,
                         boolean useAltOrder, String dir, String fileName, DownloadTask task) {
        this.owner = owner;
        this.listener = listener;
        this.isVideo = isVideo;
        this.videoPath = videoPath;
        this.useAltOrder = useAltOrder;
        this.dir = dir;
        this.fileName = fileName;
        this.task = task;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            if (listener != null) {
                listener.onRequestError(null);
            }
        } else {
            byte[] data;
            try {
                // bytes() reads and closes the body; on an IOException the error is reported and
                // nothing is written.
                data = response.body().bytes();
            } catch (IOException e) {
                if (listener != null) {
                    listener.onRequestError(null);
                }
                return;
            }
            if (isVideo) {
                if (!TextUtils.isEmpty(videoPath)) {
                    if (VideoEngine.saveVideoFile(videoPath, data)) {
                        if (listener != null) {
                            listener.onRequestDone(null);
                        }
                    } else {
                        if (listener != null) {
                            listener.onRequestError(null);
                        }
                    }
                    // Returning here stops the shared onRequestDone below from firing a second
                    // time for this branch.
                    return;
                } else if (!useAltOrder) {
                    FileUtils.saveBytes(data, dir, fileName);
                } else {
                    FileUtils.saveFile(dir, fileName, data);
                }
            } else {
                FileUtils.saveFile(task.saveDir, task.fileId, data);
            }

            // For the FileUtils routes, done is reported once the save call returns, with no
            // result from the save checked.
            if (listener != null) {
                listener.onRequestDone(null);
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            listener.onRequestError(null);
        }
    }
}
