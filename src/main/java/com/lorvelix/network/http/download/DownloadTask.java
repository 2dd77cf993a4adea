/*
 * Runs one GET on a daemon thread that setDownloadListener starts, streaming the body into path
 * plus ".tmp". Only a body that arrives whole within maxSize is renamed onto the target. The
 * listener hears the start, the percent and the boolean outcome, all on that thread.
 */
package com.lorvelix.network.http.download;

import com.lorvelix.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one URL into a file on its own thread once its listener is set; a file larger than
 * maxSize is not kept.
 */
public class DownloadTask {

    public interface DownloadListener {
        void onStartDown(int total);

        void onWriteFile(int percent);

        void onFinsh(boolean success);
    }

    private final String url;
    private final String path;
    private final long maxSize;
    private DownloadListener listener;

    public DownloadTask(String url, String path, long maxSize) {
        this.url = url;
        this.path = path;
        this.maxSize = maxSize;
    }

    public String getPath() {
        return path;
    }

    /**
     * Setting the listener is what starts the download, so it must not be null; each call starts
     * another thread that hands download's result to onFinsh.
     */
    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                DownloadTask.this.listener.onFinsh(download());
            }
        }, "download");
        t.setDaemon(true);
        t.start();
    }

    boolean download() {
        File file = new File(path);
        File tmp = new File(path + ".tmp");
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(20000);
            c.setReadTimeout(20000);
            // getContentLength gives -1 when no length is sent, which passes the size check; the
            // running byte count below still enforces maxSize.
            int total = c.getContentLength();
            if (c.getResponseCode() != 200 || total > maxSize) {
                c.disconnect();
                return false;
            }
            listener.onStartDown(total);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            InputStream in = c.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(tmp);
            } catch (Exception e) {
                in.close();
                throw e;
            }
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            try {
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (done > maxSize) {
                        // Returning here leaves a partial temp file, which the outer finally
                        // deletes; the target file is not touched.
                        return false;
                    }
                    if (total > 0) {
                        // The percent is computed in long so large sizes do not overflow: 4096 of
                        // 8192 bytes gives 409600 / 8192 = 50.
                        listener.onWriteFile((int) (done * 100 / total));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return tmp.renameTo(file);
        } catch (Exception e) {
            Logger.e("DownloadTask", url + ": " + e);
            return false;
        } finally {
            // After a successful rename the temp path no longer exists, so this does nothing; on
            // every other exit it removes the partial file.
            tmp.delete();
        }
    }
}
