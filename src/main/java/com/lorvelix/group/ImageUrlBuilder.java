package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.callback.DownloadRequest;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.JsonUtil;
import com.lorvelix.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Addresses of the stored files (avatars, moments, messages, gifs): a file's key becomes the
 * storage's download address for its kind ("authority"), the one TransferService asks for. Keys
 * that are already addresses (http, https, file) are left as they are.
 */
public class ImageUrlBuilder {

    private static ImageUrlBuilder instance;

    public static synchronized ImageUrlBuilder getInstance() {
        if (instance == null) {
            instance = new ImageUrlBuilder();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Group ids are all digits; files of groups are kept on the storage host, the others on the
     * image host.
     */
    public static boolean isGroupId(String key) {
        return !TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key);
    }

    public static String buildUrl(String key) {
        return buildUrl(key, false, "moment");
    }

    public static String buildUrl(String key, String authority) {
        return buildUrl(key, false, authority);
    }

    /**
     * thumb asks for the small picture of the file.
     */
    public static String buildUrl(String key, boolean thumb, String authority) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://") || key.startsWith("file://")) {
            return key;
        }
        return (isGroupId(authority) ? ServerUrls.getStorageUrl() : ServerUrls.getImgCdnUrl()) + "box/downloads/" + key + "?pt=android&dt=android&av=3.5.2"
                + "&file_type=" + authority + (thumb ? "&thumb=1" : "");
    }

    /**
     * The picture scaled to width, at the given quality.
     */
    public static String build(String key, int width, int quality, String authority) {
        String url = buildUrl(key, true, authority);
        if (url == null || url.equals(key)) {
            return url;
        }
        return url + "&w=" + width + "&q=" + quality;
    }

    public static String build(String key) {
        return buildUrl(key);
    }

    public static String build(String key, String authority) {
        return buildUrl(key, authority);
    }

    public static String build(String key, boolean thumb, String authority) {
        return buildUrl(key, thumb, authority);
    }

    public static String getImageUrl(String key, boolean thumb, String authority) {
        return buildUrl(key, thumb, authority);
    }

    public static String buildImageUrl(String key) {
        return buildUrl(key, false, "moment");
    }

    public static String getThumbUrl(String key) {
        return buildUrl(key, true, "moment");
    }

    public static String buildResUrl(String key, String authority) {
        return buildUrl(key, false, authority);
    }

    /**
     * The key the image caches keep the file under: its address.
     */
    public static String buildKey(String key, boolean thumb, String authority) {
        return buildUrl(key, thumb, authority);
    }

    public void uploadImage(String key, String localPath, String authority, String[] jids, String[] gids) {
        upload(key, localPath, authority, jids, gids);
    }

    public void uploadImage(String key, String localPath, String authority, ResultCallback callback,
                            DownloadRequest progress) {
        upload(key, localPath, authority, null, null, callback);
    }

    public void uploadVideo(String key, String localPath, String authority, String[] jids, String[] gids) {
        upload(key, localPath, authority, jids, gids);
    }

    public void uploadGif(String key, String localPath, String authority, String[] jids, String[] gids) {
        upload(key, localPath, authority, jids, gids);
    }

    public void uploadImage(String key, String localPath, String authority, JSONArray jids, JSONArray gids,
                            ResultCallback callback, DownloadRequest progress) {
        upload(key, localPath, authority, toIds(jids), toIds(gids), callback);
    }

    public void uploadVideo(String key, String localPath, String authority, JSONArray jids, JSONArray gids,
                            ResultCallback callback, DownloadRequest progress) {
        upload(key, localPath, authority, toIds(jids), toIds(gids), callback);
    }

    public void uploadGif(String key, String localPath, String authority, JSONArray jids, JSONArray gids,
                          ResultCallback callback, DownloadRequest progress) {
        upload(key, localPath, authority, toIds(jids), toIds(gids), callback);
    }

    public void uploadFile(String key, String localPath, String authority, String[] jids, String[] gids) {
        upload(key, localPath, authority, jids, gids, null);
    }

    public void uploadFile(String key, String localPath, String authority, ResultCallback callback,
                           DownloadRequest progress) {
        upload(key, localPath, authority, null, null, callback);
    }

    public void upload(String key, String localPath, String authority, String[] jids, String[] gids) {
        upload(key, localPath, authority, jids, gids, null);
    }

    private static String[] toIds(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] ids = new String[array.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = array.optString(i);
        }
        return ids;
    }

    /**
     * Stores the file at localPath in the box under key (its file name), readable by the users
     * jids and the groups gids: the box is told of the file, then the file is put where it
     * answers. Runs off the calling thread; the callback (if any) hears the name the box keeps the
     * file under (its file_id), or the failure.
     */
    public void upload(final String key, final String localPath, final String authority, final String[] jids,
                       final String[] gids, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileId = new File(key).getName();
                OkHttpClient client = new OkHttpClient();
                try {
                    StringBuilder acl = new StringBuilder();
                    for (String[] ids : new String[][]{jids, gids}) {
                        if (ids != null) {
                            for (String id : ids) {
                                acl.append(acl.length() > 0 ? "," : "").append(id);
                            }
                        }
                    }
                    Request announce = new Request.Builder()
                            .url(ServerUrls.getStorageUrl() + "box/uploads/" + fileId + "?pt=android&dt=android&av=3.5.2&file_type=" + authority)
                            .header("X-ACL", acl.toString())
                            .build();
                    String target;
                    try (Response response = client.newCall(announce).execute()) {
                        JSONObject json = JsonUtil.parse(response.body().string());
                        target = json == null ? null : json.optString("upload_url", null);
                        // the box names the file it keeps (a new one for each upload)
                        fileId = json == null ? fileId : json.optString("file_id", fileId);
                    }
                    if (target == null) {
                        throw new IOException("no upload target for " + fileId);
                    }
                    Request put = new Request.Builder().url(target)
                            .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath)))
                            .build();
                    try (Response stored = client.newCall(put).execute()) {
                        if (!stored.isSuccessful()) {
                            throw new IOException("upload " + fileId + ": " + stored.code());
                        }
                    }
                    if (callback != null) {
                        callback.onResp(fileId);
                    }
                } catch (IOException | NullPointerException e) {
                    Logger.error("ImageUrlBuilder", "upload " + fileId + " failed", e);
                    if (callback != null) {
                        callback.onError(e.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * Fetches the file filename of a message (type, jid) from the box into the message folder;
     * the callback hears the file name, or the failure.
     */
    public void download(int type, String jid, String filename, String authority, ResultCallback callback,
                         DownloadRequest progress) {
        File file = new File(FileUtils.getMessageDir(type, jid) + new File(filename).getName());
        fetch(buildUrl(file.getName(), false, authority), file, file.getName(), callback, progress);
    }

    /**
     * Fetches the picture at url (of key) into dir; the callback hears its path.
     */
    public void downloadImage(boolean thumb, String dir, String key, String url, DownloadRequest progress,
                              ResultCallback callback) {
        File file = new File(dir, new File(key).getName());
        fetch(url, file, file.getAbsolutePath(), callback, progress);
    }

    /**
     * Fetches the video of key, stored in the box as savePath ("message", as uploadVideo's), into the
     * video folder where the players look for it (FileUtils.getDirectory(3)); the callback hears its path.
     */
    public void downloadVideo(String key, String savePath, ResultCallback callback, DownloadRequest progress) {
        File file = new File(FileUtils.getDirectory(3), new File(key).getName());
        fetch(buildUrl(key, false, savePath), file, file.getAbsolutePath(), callback, progress);
    }

    /**
     * Writes what url answers into file off the calling thread, telling progress of each part;
     * the callback then hears result, or the failure.
     */
    private void fetch(final String url, final File file, final Object result, final ResultCallback callback,
                       final DownloadRequest progress) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request get = new Request.Builder().url(url).build();
                try (Response response = new OkHttpClient().newCall(get).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("download " + url + ": " + response.code());
                    }
                    long size = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        int done = 0;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                            done += n;
                            if (progress != null) {
                                progress.onUpdateProgress(size, done);
                            }
                        }
                    } finally {
                        out.close();
                    }
                    callback.onResp(result);
                } catch (IOException e) {
                    Logger.error("ImageUrlBuilder", "download " + url + " failed", e);
                    callback.onError(e.getMessage());
                }
            }
        }).start();
    }

    /**
     * As download, for files only the message's receivers may read.
     */
    public void downloadPrivate(int type, String jid, String filename, String authority, ResultCallback callback,
                                DownloadRequest progress) {
        download(type, jid, filename, authority, callback, progress);
    }

}
