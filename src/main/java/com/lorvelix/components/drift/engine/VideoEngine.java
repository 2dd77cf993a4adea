/*
 * Stores, fetches and sends the media of drift bottles in one folder that getMediaDir builds and
 * creates on demand, where the static helpers name, write, hash, delete and prune files.
 * downloadBottleFile fills the same folder from the server, keyed by md5, and reuses a file
 * already there. uploadDriftFile runs an asynchronous chain in fixed order (thumbnail upload,
 * video upload, publish), where each step starts only from the previous step's success callback
 * and the chain stops at the first failure.
 */
package com.lorvelix.components.drift.engine;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.model.VideoModel;
import com.lorvelix.components.drift.network.http.data.FileRequestData;
import com.lorvelix.group.LocationCache;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.utils.FileNameHashUtil;
import com.lorvelix.utils.Logger;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The media files of drift bottles: names and keeps the recorded videos and thumbnails under
 * filesDir/qdhx/drift/media/, downloads a bottle's files from the mod server and uploads and
 * publishes a new bottle (sign, upload, publish) through FileRequestData.
 */
public class VideoEngine {
    private static final String TAG = "VideoEngine";
    /**
     * Resolved against the app's internal files directory by getMediaDir.
     */
    private static final String MEDIA_DIR = "qdhx" + File.separator + "drift" + File.separator + "media";
    /**
     * The newest files kept by clearOldCache.
     */
    private static final int MAX_CACHE_FILES = 100;

    /**
     * Created lazily by getInstance; the class has no instance fields, so one shared object serves
     * every caller of the upload and download methods.
     */
    private static VideoEngine instance;

    /**
     * data is an opaque tag handed back untouched, so one listener can tell several downloads
     * apart.
     */
    public interface DownloadStatusListener {
        void onFinish(Object data, String filePath);

        void onFailed(Object data, String err);
    }

    public interface SendBottleStatusListener {
        void onFinish(BoxInfo boxInfo);

        void onFailed(String errorMsg);
    }

    public static synchronized VideoEngine getInstance() {
        if (instance == null) {
            instance = new VideoEngine();
        }
        return instance;
    }

    public static String getMediaDir() {
        File dir = new File(QDApplication.getInstance().getFilesDir(), MEDIA_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The trailing separator lets callers append a bare file name, as createMediaFileName and
        // downloadBottleFile do.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * A new file name in the media folder: jid, time and the extension tag ("_mp4", "_jpg").
     */
    public static String createMediaFileName(String jid, String ext) {
        // The millisecond time keeps names from one jid apart; ext is appended as given, so jid
        // "abc" with "_jpg" gives <dir>abc_<millis>_jpg, with no dot extension.
        return getMediaDir() + jid + "_" + System.currentTimeMillis() + ext;
    }

    public static void deleteVideoFile(String videoFileName, String imageFileName) {
        if (!TextUtils.isEmpty(videoFileName)) {
            new File(videoFileName).delete();
        }
        if (!TextUtils.isEmpty(imageFileName)) {
            new File(imageFileName).delete();
        }
    }

    /**
     * Overwrites any file at path; true only once the whole array was written, and a failure on
     * close is ignored after that.
     */
    public static boolean saveVideoFile(String path, byte[] data) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            out.write(data);
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "saveVideoFile", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Saves a thumbnail as JPEG; returns its path, or null when it could not be written.
     */
    public static String saveBitmap(String jid, Bitmap bmp) {
        String path = createMediaFileName(jid, "_jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // A false from compress at JPEG quality 80 means the image was not written, so no path
            // is handed out.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                return null;
            }
            return path;
        } catch (IOException e) {
            Logger.error(TAG, "saveBitmap", e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static String getMd5String(String filePath) {
        byte[] md5 = FileNameHashUtil.getFileMd5Bytes(filePath);
        // Hex text of the file's MD5 bytes, or null when FileNameHashUtil gives no bytes.
        return md5 != null ? FileNameHashUtil.toHexString(md5) : null;
    }

    /**
     * The bottle to send: the recorded files, their MD5s, size, length and where it is thrown.
     */
    public static VideoModel saveDriftMediaFiles(String jid, String videoFileName, String thumbnailFileName, String fileLength, String duration) {
        // Writes nothing: it hashes the files and takes the position from LocationCache at this
        // moment.
        VideoModel videoModel = new VideoModel();
        videoModel.mJid = jid;
        videoModel.mVideoFilePath = videoFileName;
        videoModel.mThumbnailFilePath = thumbnailFileName;
        videoModel.mSize = fileLength;
        videoModel.mSeconds = duration;
        videoModel.mVideoMD5 = getMd5String(videoFileName);
        // A null thumbnail leaves mImageMD5 null, which later makes uploadDriftFile skip the
        // thumbnail upload.
        videoModel.mImageMD5 = thumbnailFileName != null ? getMd5String(thumbnailFileName) : null;
        LocationCache location = LocationCache.getInstance();
        // Missing coordinates stay null instead of becoming the text "null".
        videoModel.mLng = location.longitude != null ? String.valueOf(location.longitude) : null;
        videoModel.mLat = location.latitude != null ? String.valueOf(location.latitude) : null;
        videoModel.mCity = location.city;
        return videoModel;
    }

    /**
     * Keeps the newest MAX_CACHE_FILES files of the media folder.
     */
    public static void clearOldCache() {
        File[] files = new File(getMediaDir()).listFiles();
        // Null when the folder cannot be listed; with 100 files or fewer nothing is deleted.
        if (files == null || files.length <= MAX_CACHE_FILES) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // The list is sorted newest first, so with 130 files indices 100 to 129 (the 30 oldest)
        // are deleted.
        for (int i = MAX_CACHE_FILES; i < files.length; i++) {
            files[i].delete();
        }
    }

    /**
     * Gets one file of a bottle (its video or thumbnail, by md5) into the media folder; a file
     * already there is used as it is. data is handed back to the listener.
     */
    public void downloadBottleFile(final Object data, String jid, String md5, String ext, final DownloadStatusListener listener) {
        // Named by md5, so the same content fetched for any bottle maps to one cached file.
        final String path = getMediaDir() + md5 + ext;
        // A cache hit calls onFinish before this method returns; a download reports later from the
        // request's callback.
        if (new File(path).exists()) {
            if (listener != null) {
                listener.onFinish(data, path);
            }
            return;
        }
        new FileRequestData().downloadFile(path, jid, md5, new NetworkListener() {
            @Override
            public void onRequestDone(BaseRequest request) {
                if (listener != null) {
                    listener.onFinish(data, path);
                }
            }

            @Override
            public void onRequestError(BaseRequest request) {
                // Drops any partial file so the existence check above never takes it for a
                // finished download.
                new File(path).delete();
                if (listener != null) {
                    listener.onFailed(data, request != null ? request.getErrorMsg() : "download failed");
                }
            }
        });
    }

    /**
     * Sends a bottle: uploads its thumbnail and its video (each signed first), then publishes it;
     * the listener gets the published box.
     */
    public void uploadDriftFile(final VideoModel videoModel, final SendBottleStatusListener listener) {
        // Without a thumbnail path or its MD5 the chain starts at the video.
        if (TextUtils.isEmpty(videoModel.mThumbnailFilePath) || TextUtils.isEmpty(videoModel.mImageMD5)) {
            uploadVideo(videoModel, listener);
            return;
        }
        uploadOne(videoModel.mThumbnailFilePath, videoModel.mImageMD5, new Runnable() {
            @Override
            public void run() {
                uploadVideo(videoModel, listener);
            }
        }, listener);
    }

    private void uploadVideo(final VideoModel videoModel, final SendBottleStatusListener listener) {
        uploadOne(videoModel.mVideoFilePath, videoModel.mVideoMD5, new Runnable() {
            @Override
            public void run() {
                publish(videoModel, listener);
            }
        }, listener);
    }

    /**
     * Uses one FileRequestData for two requests: it first signs by md5 for an upload URL, then
     * uploads the file there. next runs only after the upload succeeds, and any failure goes to
     * fail and ends the chain.
     */
    private void uploadOne(final String path, final String md5, final Runnable next, final SendBottleStatusListener listener) {
        final FileRequestData request = new FileRequestData();
        request.getUploadFileUrl(md5, new NetworkListener() {
            @Override
            public void onRequestDone(BaseRequest r) {
                String uploadUrl = null;
                try {
                    // A reply that is not JSON or lacks upload_url leaves uploadUrl null, which is
                    // handled below as a sign failure.
                    uploadUrl = new JSONObject(r.getResponseData()).optString("upload_url", null);
                } catch (Exception e) {
                    Logger.error(TAG, "sign", e);
                }
                if (TextUtils.isEmpty(uploadUrl)) {
                    fail(listener, "sign failed");
                    return;
                }
                request.uploadFile(path, uploadUrl, md5, new NetworkListener() {
                    @Override
                    public void onRequestDone(BaseRequest r) {
                        next.run();
                    }

                    @Override
                    public void onRequestError(BaseRequest r) {
                        fail(listener, "upload failed");
                    }
                }, null);
            }

            @Override
            public void onRequestError(BaseRequest r) {
                fail(listener, "sign failed");
            }
        });
    }

    private void publish(VideoModel videoModel, final SendBottleStatusListener listener) {
        new FileRequestData().pushlishBox(videoModel, new NetworkListener() {
            @Override
            public void onRequestDone(BaseRequest r) {
                BoxInfo boxInfo = null;
                try {
                    JSONObject jo = new JSONObject(r.getResponseData());
                    JSONObject info = jo.optJSONObject("boxinfo");
                    // The box is read from a nested boxinfo object when present, else from the
                    // whole reply; a reply that cannot be parsed still reaches onFinish, with
                    // null.
                    boxInfo = new Gson().fromJson((info != null ? info : jo).toString(), BoxInfo.class);
                } catch (Exception e) {
                    Logger.error(TAG, "publish", e);
                }
                if (listener != null) {
                    listener.onFinish(boxInfo);
                }
            }

            @Override
            public void onRequestError(BaseRequest r) {
                fail(listener, "publish failed");
            }
        });
    }

    /**
     * listener may be null; every step of the send chain reports its failure through here.
     */
    private static void fail(SendBottleStatusListener listener, String msg) {
        Logger.info(TAG, msg);
        if (listener != null) {
            listener.onFailed(msg);
        }
    }
}
