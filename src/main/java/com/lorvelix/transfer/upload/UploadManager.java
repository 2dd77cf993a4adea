/*
 * Sends a file as the body of a PUT request to a server-given upload URL. ProgressHelper wraps the
 * body so the progress request hears about it, and an optional Content-Md5 header is added. The
 * NetworkListener is told whether the server accepted the file. Every upload goes through the one
 * OkHttp client that the singleton builds with its instance.
 */
package com.lorvelix.transfer.upload;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.RestUtility;
import com.lorvelix.network.http.progress.FileRequestBody;
import com.lorvelix.network.http.progress.ProgressHelper;
import com.lorvelix.utils.Logger;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts a file to an upload address the server gave (a signed storage URL), with its MD5.
 */
public class UploadManager {

    private static UploadManager instance;
    /**
     * Built once, together with the singleton, and shared by every upload.
     */
    private final OkHttpClient client = RestUtility.buildClient(-1L).build();

    public static synchronized UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    public void upload(String srcPath, String md5, String uploadUrl, final NetworkListener listener, DownloadRequest progress) {
        Request.Builder request = new Request.Builder().url(uploadUrl)
                .put(ProgressHelper.wrap(FileRequestBody.create(MediaType.parse("application/octet-stream"), new File(srcPath)), progress));
        // A null md5 sends no Content-Md5 header at all.
        if (md5 != null) {
            request.header("Content-Md5", md5);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e("UploadManager", "upload failed: " + e);
                if (listener != null) {
                    listener.onRequestError(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only the status code is needed, and it stays readable after the body is closed,
                // so the response is closed first on every path.
                response.close();
                if (listener == null) {
                    return;
                }
                // Any 2xx code counts as done and any other code as an error; the listener gets
                // null either way.
                if (response.isSuccessful()) {
                    listener.onRequestDone(null);
                } else {
                    listener.onRequestError(null);
                }
            }
        });
    }
}
