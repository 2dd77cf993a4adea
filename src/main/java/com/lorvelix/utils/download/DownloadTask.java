/*
 * Downloads one URL into a ".tmp" file beside the target and renames it to the target only after
 * the read loop ends. run reports to the listener: error on a non-200 code, an exception or a
 * failed rename; otherwise start, progress per chunk, then complete or cancel.
 */
package com.lorvelix.utils.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL into a file on its own thread; the file appears only when complete.
 */
public class DownloadTask implements Runnable {
    private final String url;
    private final String path;
    private final DownloadListener listener;
    /**
     * Volatile so that a cancel() from another thread is seen by the read loop.
     */
    private volatile boolean cancelled;

    DownloadTask(String url, String path, DownloadListener listener) {
        this.url = url;
        this.path = path;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        File file = new File(path);
        File tmp = new File(path + ".tmp");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(20000);
            c.setReadTimeout(20000);
            int code;
            try {
                // Disconnects before rethrowing, because the outer catch only deletes the tmp file
                // and reports the error.
                code = c.getResponseCode();
            } catch (Exception e) {
                c.disconnect();
                throw e;
            }
            if (code != 200) {
                c.disconnect();
                listener.onDownloadError(url, String.valueOf(code));
                return;
            }
            // This is -1 when the server sends no length, so progress then reports a total of -1.
            long total = c.getContentLength();
            listener.onDownloadStart(url);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long soFar = 0;
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // The flag is checked after a read returns. Cancelling takes effect at the
                    // next chunk of up to 8192 bytes, and the chunk just read is dropped.
                    if (cancelled) {
                        break;
                    }
                    out.write(buf, 0, n);
                    soFar += n;
                    listener.onDownloadProgress(url, soFar, total);
                }
            } finally {
                c.disconnect();
            }
            if (cancelled) {
                tmp.delete();
                listener.onDownloadCancel(url);
            } else if (tmp.renameTo(file)) {
                listener.onDownloadComplete(url);
            } else {
                listener.onDownloadError(url, "rename failed");
            }
        } catch (Exception e) {
            // This also covers failures after the tmp file was partly written.
            tmp.delete();
            listener.onDownloadError(url, e.toString());
        }
    }
}
