package com.lorvelix.logic;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.QDApplication;

import java.io.File;

/**
 * The box's addresses and downloads of profile files (avatars, backgrounds, profile videos):
 * ImageUrlBuilder's, under the names the profile screens use; kind is the file's authority
 * ("avatar", "background", "moment", "public_message").
 */
public class AvatarApi extends ImageUrlBuilder {

    private static AvatarApi instance;

    public static synchronized AvatarApi getInstance() {
        if (instance == null) {
            instance = new AvatarApi();
        }
        return instance;
    }

    public String getImageUrl(String key, String kind) {
        return buildUrl(key, false, kind);
    }

    public String getUrl(String key, String kind) {
        return buildUrl(key, false, kind);
    }

    /**
     * Fetches url into the app's cache folder; success hears the file's path, failure the error.
     */
    public void download(String url, ResultCallback success, ResultCallback failure) {
        File dir = QDApplication.getContext().getCacheDir();
        String name = Integer.toHexString(url.hashCode());
        downloadImage(false, dir.getAbsolutePath(), name, url, null, relay(success, failure));
    }

    /**
     * Fetches the file key of kind from the box, as download does.
     */
    public void downloadFile(String key, String kind, ResultCallback success, ResultCallback failure) {
        download(getUrl(key, kind), success, failure);
    }

    private static ResultCallback relay(final ResultCallback success, final ResultCallback failure) {
        return new ResultCallback() {
            @Override
            public void onResp(Object obj) {
                success.onResp(obj);
            }

            @Override
            public void onError(Object obj) {
                failure.onError(obj);
            }

            @Override
            public void onCancel() {
                failure.onCancel();
            }
        };
    }
}
