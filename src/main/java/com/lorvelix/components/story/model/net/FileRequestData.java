package com.lorvelix.components.story.model.net;

import android.text.TextUtils;

import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.network.http.download.DownloadTask;
import com.lorvelix.network.http.download.MediaUrlUtils;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.FileNameHashUtil;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.Logger;

import java.io.File;
import java.util.ArrayList;

public class FileRequestData extends BaseRequest {

    private String mPath = FileUtils.getDownloadDir();

    ArrayList<DownloadTask.DownloadListener> mDownloadListenerQueen = new ArrayList<>(1);

    /**
     * If hashing the URL throws, the callback gets "md5 failed" and no download is made.
     */
    public void downloadFile(final String url, final DownloadRequest downloadRequest, final NetCallback<String, String> callback,final MediaCallback mediaCallback) {
        String md5Str = "";
        try {
            md5Str = FileNameHashUtil.md5(url);
            Logger.info(TAG, "md5Str:" + md5Str);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onFailed("md5 failed");
            return;
        }

        // The hash is appended directly to the download directory with no separator added here.
        String path = mPath + md5Str;

        downloadFile(path,url,downloadRequest,callback,mediaCallback);
    }

    public void downloadFile(final String filPath, final String url, final DownloadRequest downloadRequest,final NetCallback<String,String> callback,final MediaCallback mediaCallback) {

        File file = new File(filPath);
        // An existing file counts as finished, whatever its size or contents.
        if (file.exists()) {
            Logger.info(TAG, "file:exists:path0 - " + filPath);
            if(callback != null)
                callback.onSuccess("file://" + filPath);
            return;
        }
        final DownloadTask task = new DownloadTask(url, filPath, 50 * 1024 * 1024);

        DownloadTask.DownloadListener downloadListener = new DownloadTask.DownloadListener() {
            @Override
            public void onStartDown(final int total) {
            }

            @Override
            public void onFinsh(boolean success) {
                // Drops this listener from the shared list on both success and failure.
                mDownloadListenerQueen.remove(this);
                if (success && task != null) {
                    final String path = "file://" + task.getPath();
                    if(callback != null){
                        callback.onSuccess(path);
                    }
                    Logger.debug(TAG,"onSuccess-download:callback:"+String.valueOf(callback)+" path:"+path);
                } else {
                    if (callback != null) {
                        callback.onFailed("exception");
                    }
                    Logger.debug(TAG, "onFailed-download");
                }
            }

            @Override
            public void onWriteFile(int percent) {
                // Each progress update turns the percent and the file path into a proxy URL for
                // the media callback.
                if (mediaCallback != null) {
                    mediaCallback.onGeneralMediaProxyUrl(
                            MediaUrlUtils.getProxyUrl(
                                    percent,
                                    task.getPath()
                            )
                    );
                }
            }
        };
        mDownloadListenerQueen.add(downloadListener);
        task.setDownloadListener(downloadListener);
    }

    public interface MediaCallback {
        void onGeneralMediaProxyUrl(String url);
    }
    public String getStoryFileUri(String url){
        String uri = null;

        String path = getStoryFilePath(url);
        // Returns null when hashing failed, since the path is then null.
        if (!TextUtils.isEmpty(path)) {
            uri = "file://" + path;
        }

        return uri;
    }

    public String getStoryFilePath(String url){
        String md5Str = "";
        try {
            md5Str = FileNameHashUtil.md5(url);
            Logger.info(TAG, "md5Str:" + md5Str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // For a URL u, this yields the same path that downloadFile(u, ...) checks and writes.
        return mPath + md5Str;
    }


}
