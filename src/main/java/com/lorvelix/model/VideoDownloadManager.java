/*
 * Starts an avatar or video download for a url unless the file already exists under the download
 * directory, and records the url in downloadingUrls, which the download callbacks clear on
 * success. Avatars go through ImageUrlBuilder.downloadImage into the download directory; videos go
 * through downloadVideo into savePath.
 */
package com.lorvelix.model;

import android.text.TextUtils;

import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.utils.FileUtils;

import java.util.ArrayList;

public class VideoDownloadManager {
    private static volatile VideoDownloadManager instance;
    /**
     * Package-visible so AvatarDownloadCallback and VideoDownloadCallback can remove a finished
     * url.
     */
    ArrayList<String> downloadingUrls = new ArrayList<>();

    private VideoDownloadManager() {
    }

    public static VideoDownloadManager getInstance() {
        if (instance != null) return instance;
        synchronized (VideoDownloadManager.class) {
            if (instance == null)
                instance = new VideoDownloadManager();
        }
        return instance;
    }

    /**
     * 下载视频
     *
     * @param url
     * @param savePath
     * @param isVideo   true ：video  false：avatar
     */
    public void downloadVideo(String url, String savePath, boolean isVideo) {
        com.lorvelix.utils.Logger.debug("rest", "downloadVideo");
        // The url is appended to the download directory as it is, and videos are checked against
        // this path too, not against savePath.
        String finalPath = FileUtils.getDownloadDir() + url;
        if (FileUtils.exists(finalPath)) {
            com.lorvelix.utils.Logger.debug("rest", "downloadVideo exit!");
            return;
        }
        if (downloadingUrls != null) {
            for (int i = 0; i < downloadingUrls.size(); i++) {
                if (downloadingUrls.get(i).equals(url)) {
                    downloadingUrls.remove(i);
                    break;
                }
            }
        }

        boolean contain = false;
        for (int i = 0; i < downloadingUrls.size(); i++) {
            if (downloadingUrls.get(i).equals(url)) {
                contain = true;
                break;
            }
        }
        com.lorvelix.utils.Logger.debug("rest", "downloadVideo contain:" + contain);
        if (contain) return;
        // An empty url is not listed, but its download is still started.
        if (!TextUtils.isEmpty(url))
            downloadingUrls.add(url);

        if (!isVideo) {// avatar
            // The avatar is fetched from the url built with the "avatar" kind but tracked and
            // reported under the plain url.
            String aurl = ImageUrlBuilder.buildUrl(url, "avatar");
            ImageUrlBuilder.getInstance().downloadImage(false, FileUtils.getDownloadDir(), url, aurl, new AvatarDownloadProgressListener(this), new AvatarDownloadCallback(this, url));
        } else {
            // download video
            com.lorvelix.utils.Logger.debug("rest", "downloadVideo prepare download video");
            ImageUrlBuilder.getInstance().downloadVideo(url, savePath, new VideoDownloadCallback(this, url), new VideoDownloadProgressListener(this));
        }
    }
}
